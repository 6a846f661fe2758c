// Stand-in for the fragment-adapter callback that waits for one fragment's view.
package android.support.v4.media.session;

public class OoOo0oOoO0Oo0Oo0_2 {
    public Object oOoO0OoO0oOo0oOo;
    public Object oOoOoOo0oO0oO0o0;
    public Object oOoOoO0oOoO0OoOo;
}
