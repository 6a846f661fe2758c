// Stand-in for media3's MediaCodecAdapter: the served one has other method forms than this code's.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

import audio.CodecLoudnessHelper;
import crypto.SampleCryptoInfo;
import listener.BufferAvailableListener;

public interface MediaCodecAdapter {
    class Configuration {
        public CodecInfo codecInfo;
        public MediaFormat mediaFormat;
        public Surface surface;
        public MediaCrypto crypto;
        public CodecLoudnessHelper loudnessCodecController;
    }

    interface Factory {
        MediaCodecAdapter createAdapter(Configuration configuration) throws IOException;
    }

    interface OnFrameRenderedListener {
        void onFrameRendered(MediaCodecAdapter codec, long presentationTimeUs, long nanoTime);
    }

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void releaseOutputBuffer(int index, boolean render);

    void releaseOutputBuffer(int index, long renderTimeStampNs);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void setVideoScalingMode(int scalingMode);

    void setParameters(Bundle params);

    void setOnFrameRenderedListener(OnFrameRenderedListener listener, Handler handler);

    /**
     * Abstract here; in media3 it is a default method that returns false.
     */
    boolean registerOnBufferAvailableListener(BufferAvailableListener listener);

    void flush();

    void release();
}
