// Stand-in for androidx.fragment's Fragment, which no registry here serves.
package androidx.fragment.app;

import android.content.Context;

import appcompat.CompatActivity;

public class Fragment {
    public FragmentManager mFragmentManager;

    public FragmentManager getParentFragmentManager() {
        return mFragmentManager;
    }

    public Context requireContext() {
        return requireActivity();
    }

    public CompatActivity requireActivity() {
        return mFragmentManager.mHost.oOoO0OoO0oOo0oOo;
    }
}
