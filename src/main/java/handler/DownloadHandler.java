package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler subclass bound to a given Looper that adds no behaviour.
 */
public class DownloadHandler extends Handler {
    public DownloadHandler(Looper looper) {
        super(looper);
    }
}
