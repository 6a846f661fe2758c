// Stand-in for media3's supplier of a codec adapter's threads: kind 0 is the callback thread,
// kind 1 the queueing thread.
package androidx.media3.exoplayer.mediacodec;

import android.os.HandlerThread;

public class HandlerThreadSupplier {
    private final int trackType;
    private final int kind;

    public HandlerThreadSupplier(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }

    public HandlerThread get() {
        HandlerThread thread = new HandlerThread((kind == 0 ? "CodecCallback:" : "CodecQueueing:") + trackType);
        // Starts the thread here; media3's supplier leaves starting to the adapter.
        thread.start();
        return thread;
    }
}
