package task;

/**
 * Holds a download's mutable int state code.
 */
public class DownloadTask {
    public int state;
}
