// Stand-in for media3's relay of the platform's rendered-frame events to an adapter's listener.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodec;

public class oOo0oOo0Oo0oO0Oo_2 implements MediaCodec.OnFrameRenderedListener {
    private final MediaCodecAdapter adapter;
    private final oOoOoOo0oO0oO0o0_2 listener;

    public oOo0oOo0Oo0oO0Oo_2(MediaCodecAdapter adapter, oOoOoOo0oO0oO0o0_2 listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
