// Stand-in for media3's relay of the platform's rendered-frame events to an adapter's listener.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodec;

public class OnFrameRenderedRelay implements MediaCodec.OnFrameRenderedListener {
    private final MediaCodecAdapter adapter;
    private final MediaCodecAdapter.OnFrameRenderedListener listener;

    public OnFrameRenderedRelay(MediaCodecAdapter adapter, MediaCodecAdapter.OnFrameRenderedListener listener, int kind) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        listener.onFrameRendered(adapter, presentationTimeUs, nanoTime);
    }
}
