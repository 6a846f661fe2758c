// Stand-in for media3's codec info: the codec's name and what it supports.
package androidx.media3.exoplayer.mediacodec;

public class CodecInfo {
    public String name;
    public boolean detachedSurfaceSupported;
}
