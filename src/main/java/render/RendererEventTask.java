/*
 * Runnable that delivers a renderer event to a listener held in a CodecWrapper, choosing the event
 * by kind.
 */
package render;

import app.media.codec.CodecWrapper;
import counters.DecoderCounterSet;

public final class RendererEventTask implements Runnable {
    private final CodecWrapper events;
    private final DecoderCounterSet counters;
    private final int kind;

    public RendererEventTask(CodecWrapper events, DecoderCounterSet counters, int kind) {
        this.events = events;
        this.counters = counters;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 does anything: it casts events.second to RendererEvents and passes the
        // counters to onDecoderDisabled, which throws ClassCastException if second is some other
        // type. Every other kind runs as a no-op.
        if (kind == 1) {
            ((RendererEvents) events.second).onDecoderDisabled(counters);
        }
    }
}
