// Stand-in for androidx.emoji2's spannable wrapper: it sets spans on the wrapped spannable.
package androidx.emoji2.text;

import android.text.Spannable;

public class UnprecomputeTextOnModificationSpannable {
    private final Spannable spannable;

    public UnprecomputeTextOnModificationSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    /**
     * Passes straight through; the library's first copies precomputed text into a plain spannable.
     */
    public void setSpan(Object what, int start, int end, int flags) {
        spannable.setSpan(what, start, end, flags);
    }
}
