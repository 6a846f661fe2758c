package material;

import android.view.View;

import common.RelativeInsetPadding;
import viewinsets.InsetsSnapshot;

/**
 * Callback that gets a view's insets along with its initial relative padding and returns the
 * insets to use.
 */
public interface PaddingInsetsListener {
    InsetsSnapshot applyInsets(View view, InsetsSnapshot insets, RelativeInsetPadding padding);
}
