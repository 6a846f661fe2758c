package counters;

/**
 * Empty counter holder passed to onDecoderDisabled callbacks.
 */
public class DecoderCounterSet {
}
