// Stand-in for androidx.viewpager2's FragmentStateAdapter, which no registry here serves.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FragmentStateAdapter {
    public static void addViewToContainer(View view, FrameLayout container) {
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
