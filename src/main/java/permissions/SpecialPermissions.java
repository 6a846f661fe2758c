/*
 * Immutable set of permission names that need handling of their own. Set.of rejects nulls and
 * duplicates and returns a set that cannot be modified, so a name listed twice fails when the
 * class loads.
 */
package permissions;

import java.util.Set;

public final class SpecialPermissions {
    /**
     * Granted through a settings page of their own rather than the runtime prompt.
     */
    public static final Set<String> ALL = Set.of(
            "android.permission.ACCESS_BACKGROUND_LOCATION",
            "android.permission.POST_NOTIFICATIONS",
            "android.permission.SYSTEM_ALERT_WINDOW",
            "android.permission.WRITE_SETTINGS",
            "android.permission.MANAGE_EXTERNAL_STORAGE",
            "android.permission.REQUEST_INSTALL_PACKAGES");
}
