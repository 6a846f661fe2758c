package context;

/**
 * Holds the size budget that eviction decisions are measured against.
 */
public class EvictionContext {
    public float sizeBudget;
}
