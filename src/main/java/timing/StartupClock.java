package timing;

import android.os.SystemClock;

/**
 * readTime returns milliseconds since boot, which keep counting through deep sleep; the static
 * startup fields and two locks are left for callers to manage.
 */
public final class StartupClock {
    public static final Object lock = new Object();
    public static final Object stateLock = new Object();
    public static boolean initialized;
    public static long startTime;

    public static long readTime() {
        return SystemClock.elapsedRealtime();
    }
}
