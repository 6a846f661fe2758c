// Stand-in for the host that a FragmentManager runs in.
package androidx.fragment.app;

import appcompat.CompatActivity;

public class FragmentHost {
    public CompatActivity mActivity;
}
