// Stand-in for androidx.emoji2's emoji processor: its callback for each emoji found.
package androidx.emoji2.text;

public class EmojiProcessor {
    public interface EmojiProcessCallback {
        boolean handleEmoji(CharSequence sequence, int start, int end, TypefaceEmojiRasterizer rasterizer);

        /**
         * Returns Object here, not the library's type parameter.
         */
        Object getResult();
    }
}
