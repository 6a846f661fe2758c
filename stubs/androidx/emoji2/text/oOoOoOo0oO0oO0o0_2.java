// Stand-in for androidx.emoji2's emoji processing callback.
package androidx.emoji2.text;

public interface oOoOoOo0oO0oO0o0_2 {
    boolean handleEmoji(CharSequence sequence, int start, int end, TypefaceEmojiRasterizer rasterizer);

    Object getResult();
}
