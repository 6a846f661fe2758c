// Stand-in for media3's MediaCodecAdapter, which no registry here serves.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

import crypto.SampleCryptoInfo;
import listener.BufferAvailableListener;

public interface MediaCodecAdapter {
    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    void oOoOoOo0oOo0o0oO(int index, int size, long presentationTimeUs, int flags);

    void oOoOoOoOoOoOoO0o(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index, boolean render);

    void releaseOutputBuffer(int index, long renderTimeStampNs);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void setVideoScalingMode(int scalingMode);

    void setParameters(Bundle params);

    void setOnFrameRenderedListener(oOoOoOo0oO0oO0o0_2 listener, Handler handler);

    boolean registerOnBufferAvailableListener(BufferAvailableListener listener);

    void flush();

    void release();
}
