/*
 * Checks whether the running process holds a permission, passing its own pid and uid to
 * Context.checkPermission.
 */
package compat;

import android.content.Context;
import android.os.Process;

public final class ContextChecks {
    /**
     * 0 means granted.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
