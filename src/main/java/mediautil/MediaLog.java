/*
 * Thin wrappers over android.util.Log, plus a state check that throws an IllegalStateException
 * with no message when its argument is false.
 */
package mediautil;

import android.util.Log;

public final class MediaLog {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
