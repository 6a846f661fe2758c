package viewinsets;

import android.view.View;

/**
 * Callback that receives a view's insets and returns the insets to use.
 */
public interface InsetsListener {
    InsetsSnapshot onApplyInsets(View view, InsetsSnapshot insets);
}
