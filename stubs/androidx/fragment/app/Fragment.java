// Stand-in for androidx.fragment's Fragment: this code reads members that the served library keeps
// private.
package androidx.fragment.app;

import android.content.Context;

import appcompat.CompatActivity;

public class Fragment {
    public FragmentManager mFragmentManager;

    /**
     * Gives null when unattached, where the library throws IllegalStateException.
     */
    public FragmentManager getParentFragmentManager() {
        return mFragmentManager;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public CompatActivity requireActivity() {
        return mFragmentManager.mHost.mActivity;
    }
}
