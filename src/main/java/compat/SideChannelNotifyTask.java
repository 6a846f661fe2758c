/*
 * Immutable record of a notification and the package name it belongs to.
 */
package compat;

import android.app.Notification;

public class SideChannelNotifyTask {
    public final String packageName;
    public final Notification notification;

    public SideChannelNotifyTask(String packageName, Notification notification) {
        this.packageName = packageName;
        this.notification = notification;
    }
}
