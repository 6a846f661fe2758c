// Stand-in for the support library's session token: it wraps the framework token.
package android.support.v4.media.session;

import android.media.session.MediaSession;

public final class MediaSessionCompat$Token {
    public final MediaSession.Token mInner;

    public MediaSessionCompat$Token(MediaSession.Token inner) {
        mInner = inner;
    }
}
