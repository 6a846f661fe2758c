// Stand-in for androidx.fragment's registered lifecycle callback holder.
package androidx.fragment.app;

import androidx.viewpager2.adapter.FragmentViewAttachCallback;

public class FragmentLifecycleCallbacksHolder {
    /**
     * No recursive flag here, unlike androidx.
     */
    public final FragmentViewAttachCallback callback;

    public FragmentLifecycleCallbacksHolder(FragmentViewAttachCallback callback) {
        this.callback = callback;
    }
}
