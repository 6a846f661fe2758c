package extract;

/**
 * Empty type passed to ExtractorSink.notifyVisibilityChanged.
 */
public class SeekIndex {
}
