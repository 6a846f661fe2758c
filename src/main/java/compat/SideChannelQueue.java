/*
 * Starts its own HandlerThread at construction and exposes a Handler bound to that thread's
 * looper, so posted work runs off the caller's thread.
 */
package compat;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class SideChannelQueue {
    public final Handler handler;

    public SideChannelQueue(Context context) {
        HandlerThread thread = new HandlerThread("NotificationManagerCompat");
        thread.start();
        // getLooper returns null unless the thread has been started, so start must come first.
        handler = new Handler(thread.getLooper());
    }
}
