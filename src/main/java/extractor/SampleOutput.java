package extractor;

/**
 * Marker interface with no methods, implemented by sample outputs.
 */
public interface SampleOutput {
}
