/*
 * Wraps a root View; bind is the only way to make one, because the constructor is private.
 */
package binding;

import android.view.View;

public final class ProgressBinding {
    public final View view;

    private ProgressBinding(View view) {
        this.view = view;
    }

    public static ProgressBinding bind(View view) {
        return new ProgressBinding(view);
    }
}
