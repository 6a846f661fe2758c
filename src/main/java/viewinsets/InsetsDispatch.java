/*
 * Runs either a view's own inset handling or a full dispatch on the wrapped WindowInsets, and
 * wraps the result in a new snapshot.
 */
package viewinsets;

import android.view.View;

public final class InsetsDispatch {
    public static InsetsSnapshot onApply(View view, InsetsSnapshot insets) {
        return new InsetsSnapshot(view.onApplyWindowInsets(insets.impl));
    }

    public static InsetsSnapshot dispatch(View view, InsetsSnapshot insets) {
        return new InsetsSnapshot(view.dispatchApplyWindowInsets(insets.impl));
    }
}
