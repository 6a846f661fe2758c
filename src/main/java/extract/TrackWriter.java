package extract;

/**
 * Empty type returned by ExtractorSink.getOutputFormat for each track.
 */
public class TrackWriter {
}
