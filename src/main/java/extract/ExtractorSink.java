package extract;

/**
 * Receives extractor output: writers per track, buffer release, and seek index updates.
 */
public interface ExtractorSink {
    TrackWriter getOutputFormat(int id, int type);

    void releaseOutputBufferAt();

    void notifyVisibilityChanged(SeekIndex seekIndex);
}
