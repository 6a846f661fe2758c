// Stand-in for androidx.fragment's registered lifecycle callback holder.
package androidx.fragment.app;

import android.support.v4.media.session.OoOo0oOoO0Oo0Oo0_2;

public class OoO0oOoO0o0OoOo0_2 {
    public final OoOo0oOoO0Oo0Oo0_2 callback;

    public OoO0oOoO0o0OoOo0_2(OoOo0oOoO0Oo0Oo0_2 callback) {
        this.callback = callback;
    }
}
