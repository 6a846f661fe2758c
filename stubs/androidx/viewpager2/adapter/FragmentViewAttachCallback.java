// Stand-in for the fragment-adapter callback that waits for one fragment's view.
package androidx.viewpager2.adapter;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class FragmentViewAttachCallback {
    public Fragment fragment;
    public FragmentStateAdapter adapter;
    public FrameLayout container;
}
