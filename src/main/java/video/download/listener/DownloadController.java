package video.download.listener;

import android.os.Handler;
import android.os.Looper;

import handler.DownloadHandler;

/**
 * Owns a DownloadHandler on the main looper, so its messages are handled on the main thread.
 */
public class DownloadController {
    public final Handler handler = new DownloadHandler(Looper.getMainLooper());
}
