package logging;

import java.util.logging.Level;

/**
 * Logging contract that takes java.util.logging levels, with or without a throwable.
 */
public interface LevelLogger {
    void logMessage(Level level, String message, Throwable th);

    void logInfo(Level level, String message);
}
