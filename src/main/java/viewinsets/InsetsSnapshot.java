/*
 * Wraps a platform WindowInsets and reads or replaces its system window insets. Because
 * WindowInsets is immutable, replaceInsets returns a new snapshot and leaves this one unchanged.
 */
package viewinsets;

import android.view.WindowInsets;

public class InsetsSnapshot {
    public final WindowInsets impl;

    public InsetsSnapshot(WindowInsets impl) {
        this.impl = impl;
    }

    public int getLeftInset() {
        return impl.getSystemWindowInsetLeft();
    }

    public int getTopInset() {
        return impl.getSystemWindowInsetTop();
    }

    public int getRightInset() {
        return impl.getSystemWindowInsetRight();
    }

    public int getBottomInset() {
        return impl.getSystemWindowInsetBottom();
    }

    /**
     * Example: replaceInsets(0, 24, 0, 0) gives a snapshot whose getTopInset is 24 and whose other
     * sides are 0.
     */
    public InsetsSnapshot replaceInsets(int left, int top, int right, int bottom) {
        return new InsetsSnapshot(impl.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
