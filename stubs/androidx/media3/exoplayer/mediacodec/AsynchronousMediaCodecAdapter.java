// Stand-in for media3's asynchronous MediaCodec adapter: the codec runs in callback mode on the
// callback thread, and the adapter hands out the buffers that the callbacks report.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import audio.CodecLoudnessHelper;
import crypto.SampleCryptoInfo;
import listener.BufferAvailableListener;

public class AsynchronousMediaCodecAdapter extends MediaCodec.Callback implements MediaCodecAdapter {
    private final MediaCodec codec;
    private final HandlerThread callbackThread;
    private final AsynchronousMediaCodecBufferEnqueuer enqueuer;
    private final ArrayDeque<Integer> inputIndices = new ArrayDeque<>();
    private final ArrayDeque<Integer> outputIndices = new ArrayDeque<>();
    private final ArrayDeque<MediaCodec.BufferInfo> outputInfos = new ArrayDeque<>();
    private final ArrayDeque<MediaFormat> outputFormats = new ArrayDeque<>();
    private MediaFormat outputFormat;
    private IllegalStateException error;

    /**
     * loudnessHelper is dropped here; media3 keeps its loudness controller, adds the codec to it
     * on initialization and removes it on release.
     */
    public AsynchronousMediaCodecAdapter(MediaCodec codec, HandlerThread callbackThread,
            AsynchronousMediaCodecBufferEnqueuer enqueuer, CodecLoudnessHelper loudnessHelper) {
        this.codec = codec;
        this.callbackThread = callbackThread;
        this.enqueuer = enqueuer;
    }

    public static void initialize(AsynchronousMediaCodecAdapter adapter, MediaFormat format, Surface surface,
            MediaCrypto crypto, int flags) {
        adapter.codec.setCallback(adapter, new Handler(adapter.callbackThread.getLooper()));
        adapter.codec.configure(format, surface, crypto, flags);
        adapter.codec.start();
    }

    @Override
    public synchronized void onInputBufferAvailable(MediaCodec mediaCodec, int index) {
        inputIndices.add(index);
    }

    @Override
    public synchronized void onOutputBufferAvailable(MediaCodec mediaCodec, int index, MediaCodec.BufferInfo info) {
        outputIndices.add(index);
        outputInfos.add(info);
    }

    @Override
    public synchronized void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
        error = e;
    }

    @Override
    public synchronized void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat format) {
        outputIndices.add(MediaCodec.INFO_OUTPUT_FORMAT_CHANGED);
        outputFormats.add(format);
    }

    @Override
    public synchronized int dequeueInputBufferIndex() {
        if (error != null) {
            throw error;
        }
        Integer index = inputIndices.poll();
        return index == null ? MediaCodec.INFO_TRY_AGAIN_LATER : index;
    }

    @Override
    public synchronized int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
        if (error != null) {
            throw error;
        }
        Integer index = outputIndices.poll();
        if (index == null) {
            return MediaCodec.INFO_TRY_AGAIN_LATER;
        }
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            outputFormat = outputFormats.poll();
        } else {
            MediaCodec.BufferInfo available = outputInfos.poll();
            info.set(available.offset, available.size, available.presentationTimeUs, available.flags);
        }
        return index;
    }

    @Override
    public synchronized MediaFormat getOutputFormat() {
        return outputFormat;
    }

    @Override
    public ByteBuffer getInputBuffer(int index) {
        return codec.getInputBuffer(index);
    }

    @Override
    public ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }

    @Override
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        enqueuer.queueInputBuffer(index, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer(int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
        enqueuer.queueSecureInputBuffer(index, cryptoInfo.platformCryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        codec.releaseOutputBuffer(index, render);
    }

    @Override
    public void releaseOutputBuffer(int index, long renderTimeStampNs) {
        codec.releaseOutputBuffer(index, renderTimeStampNs);
    }

    @Override
    public void setOutputSurface(Surface surface) {
        codec.setOutputSurface(surface);
    }

    @Override
    public void detachOutputSurface() {
        codec.detachOutputSurface();
    }

    @Override
    public void setVideoScalingMode(int scalingMode) {
        codec.setVideoScalingMode(scalingMode);
    }

    @Override
    public void setParameters(Bundle params) {
        codec.setParameters(params);
    }

    @Override
    public void setOnFrameRenderedListener(OnFrameRenderedListener listener, Handler handler) {
        codec.setOnFrameRenderedListener(new OnFrameRenderedRelay(this, listener, 0), handler);
    }

    @Override
    public boolean registerOnBufferAvailableListener(BufferAvailableListener listener) {
        // Always false here, so no listener is kept; media3's asynchronous adapter hands the
        // listener to its callback and returns true.
        return false;
    }

    @Override
    public synchronized void flush() {
        // The enqueuer is not flushed here; media3 flushes its buffer enqueuer before the codec.
        codec.flush();
        inputIndices.clear();
        outputIndices.clear();
        outputInfos.clear();
        outputFormats.clear();
        codec.start();
    }

    @Override
    public void release() {
        try {
            codec.release();
        } finally {
            enqueuer.shutdown();
            callbackThread.quit();
        }
    }
}
