// Stand-in for the support library's media controllers: a framework controller for the token,
// with the API 29 one a subclass of the API 21 one.
package android.support.v4.media.session;

import android.app.Activity;
import android.media.session.MediaController;

public class MediaControllerCompat {
    public static class MediaControllerImplApi21 {
        public final MediaController mControllerFwk;

        /**
         * Only the framework controller is built here; the support library's also requests the
         * session's extra binder when the token lacks one.
         */
        public MediaControllerImplApi21(Activity activity, MediaSessionCompat.Token token) {
            mControllerFwk = new MediaController(activity, token.mInner);
        }
    }

    public static class MediaControllerImplApi29 extends MediaControllerImplApi21 {
        public MediaControllerImplApi29(Activity activity, MediaSessionCompat.Token token) {
            super(activity, token);
        }
    }
}
