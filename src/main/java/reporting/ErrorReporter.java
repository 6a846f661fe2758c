package reporting;

import android.util.Log;

/**
 * Logs an exception at error level under the ErrorReporter tag, with its stack trace.
 */
public final class ErrorReporter {
    public static void report(Exception e) {
        Log.e("ErrorReporter", String.valueOf(e), e);
    }
}
