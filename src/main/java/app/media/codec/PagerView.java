/*
 * A ViewGroup whose onLayout is empty, so it never positions any children.
 */
package app.media.codec;

import android.content.Context;
import android.view.ViewGroup;

public class PagerView extends ViewGroup {
    public PagerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
