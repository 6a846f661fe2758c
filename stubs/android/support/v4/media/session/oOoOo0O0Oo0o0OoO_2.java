// Stand-in for the support library's media controller on API 29 and higher.
package android.support.v4.media.session;

import android.app.Activity;

public class oOoOo0O0Oo0o0OoO_2 extends OoOoOo0O0o0oO0o0_2 {
    public oOoOo0O0Oo0o0OoO_2(Activity activity, MediaSessionCompat$Token token) {
        super(activity, token);
    }
}
