package render;

import counters.DecoderCounterSet;

/**
 * Renderer callback that reports a disabled decoder with its counters.
 */
public interface RendererEvents {
    void onDecoderDisabled(DecoderCounterSet counters);
}
