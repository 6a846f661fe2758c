// Stand-in for androidx.fragment's ViewModel of retained fragment state.
package androidx.fragment.app;

import androidx.lifecycle.OoOo0O0oOo0oO0Oo_2;

public class OoOo0OoOo0oO0O0O_2 extends OoOo0O0oOo0oO0Oo_2 {
    public final boolean flag;

    public OoOo0OoOo0oO0O0O_2(boolean flag) {
        this.flag = flag;
    }
}
