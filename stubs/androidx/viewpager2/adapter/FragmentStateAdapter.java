// Stand-in for androidx.viewpager2's FragmentStateAdapter: this code calls addViewToContainer
// statically, and the served library's is a package-private instance method.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FragmentStateAdapter {
    public static void addViewToContainer(View view, FrameLayout container) {
        // The library throws on more than one child and returns early for a view already in this
        // container.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
