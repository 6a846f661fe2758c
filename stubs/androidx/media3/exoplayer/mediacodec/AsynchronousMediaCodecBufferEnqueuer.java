// Stand-in for media3's input buffer enqueuer: it queues input to the codec on the queueing thread.
package androidx.media3.exoplayer.mediacodec;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;

public class AsynchronousMediaCodecBufferEnqueuer {
    private final MediaCodec codec;
    private final HandlerThread thread;
    private final Handler handler;

    public AsynchronousMediaCodecBufferEnqueuer(MediaCodec codec, HandlerThread queueingThread) {
        this.codec = codec;
        this.thread = queueingThread;
        handler = new Handler(queueingThread.getLooper());
    }

    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        handler.post(() -> codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags));
    }

    /**
     * The caller's CryptoInfo is posted as is; media3 copies it before queueing.
     */
    public void queueSecureInputBuffer(int index, MediaCodec.CryptoInfo info, long presentationTimeUs, int flags) {
        handler.post(() -> codec.queueSecureInputBuffer(index, 0, info, presentationTimeUs, flags));
    }

    public void shutdown() {
        thread.quit();
    }
}
