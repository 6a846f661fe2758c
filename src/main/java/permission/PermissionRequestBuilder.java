/*
 * Shared mutable state for one permission request: the host activity or fragment, a colour, and
 * sets that sort permission names by kind and by outcome, such as granted, denied, permanently
 * denied and forwarded. Every field starts null or zero until callers set it.
 */
package permission;

import androidx.fragment.app.Fragment;

import java.util.Set;

import appcompat.CompatActivity;

public class PermissionRequestBuilder {
    public CompatActivity activity;
    public Fragment fragment;
    public int lightColor;
    public Set<String> normalPermissions;
    public Set<String> specialPermissions;
    public Set<String> permissionsWontRequest;
    public Set<String> grantedPermissions;
    public Set<String> deniedPermissions;
    public Set<String> permanentDeniedPermissions;
    public Set<String> tempPermanentDeniedPermissions;
    public Set<String> forwardPermissions;
}
