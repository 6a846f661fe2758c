// Stand-in for androidx.emoji2's emoji rasterizer: only its flags are read.
package androidx.emoji2.text;

public class TypefaceEmojiRasterizer {
    public int mCache;
}
