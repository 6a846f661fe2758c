// Stand-in for the support library's media session: its token wraps the framework token.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public class MediaSessionCompat {
    public static final class Token {
        public final MediaSession.Token mInner;

        public Token(MediaSession.Token inner) {
            mInner = inner;
        }
    }
}
