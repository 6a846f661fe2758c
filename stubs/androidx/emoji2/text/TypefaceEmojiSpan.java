// Stand-in for androidx.emoji2's span that draws one emoji.
package androidx.emoji2.text;

/**
 * Not a span here: it extends nothing and draws nothing, unlike the library's.
 */
public class TypefaceEmojiSpan {
    public final TypefaceEmojiRasterizer rasterizer;

    public TypefaceEmojiSpan(TypefaceEmojiRasterizer rasterizer) {
        this.rasterizer = rasterizer;
    }
}
