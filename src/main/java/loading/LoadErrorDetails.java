package loading;

/**
 * Mutable pair holding the last load failure and how many errors occurred.
 */
public class LoadErrorDetails {
    public Throwable exception;
    public int errorCount;
}
