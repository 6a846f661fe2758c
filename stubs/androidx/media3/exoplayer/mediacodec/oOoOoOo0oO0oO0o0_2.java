// Stand-in for media3's listener of frames that a codec rendered.
package androidx.media3.exoplayer.mediacodec;

public interface oOoOoOo0oO0oO0o0_2 {
    void onFrameRendered(MediaCodecAdapter codec, long presentationTimeUs, long nanoTime);
}
