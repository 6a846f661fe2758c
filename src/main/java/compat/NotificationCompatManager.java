/*
 * Fetches the system NotificationManager from a Context at construction. The static LOCK and
 * sideChannelManager are shared by all instances, and the queue stays null until some caller
 * assigns it.
 */
package compat;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationCompatManager {
    public static final Object LOCK = new Object();
    public static SideChannelQueue sideChannelManager;
    public final NotificationManager notificationManager;

    public NotificationCompatManager(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
