package printing;

/**
 * Prints one log message with its priority and tag.
 */
public interface LogPrinter {
    void logPrint(int priority, String tag, String message);
}
