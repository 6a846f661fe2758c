// Stand-in for the support library's media controller: a framework controller for the token.
package android.support.v4.media.session;

import android.app.Activity;
import android.media.session.MediaController;

public class OoOoOo0O0o0oO0o0_2 {
    public final MediaController mControllerFwk;

    public OoOoOo0O0o0oO0o0_2(Activity activity, MediaSessionCompat$Token token) {
        mControllerFwk = new MediaController(activity, token.mInner);
    }
}
