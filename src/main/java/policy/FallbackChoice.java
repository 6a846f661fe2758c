package policy;

/**
 * Immutable fallback choice: its type and how many milliseconds the exclusion lasts.
 */
public final class FallbackChoice {
    public final int type;
    public final long exclusionDurationMs;

    public FallbackChoice(int type, long exclusionDurationMs) {
        this.type = type;
        this.exclusionDurationMs = exclusionDurationMs;
    }
}
