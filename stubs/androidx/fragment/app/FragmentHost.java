// Stand-in for the host that a FragmentManager runs in.
package androidx.fragment.app;

import appcompat.CompatActivity;

public class FragmentHost {
    public CompatActivity oOoO0OoO0oOo0oOo;
}
