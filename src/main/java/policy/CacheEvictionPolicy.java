package policy;

import queue.waiter.CacheEntry;

/**
 * Eviction policy contract: try adding a candidate for an int result, or clear.
 */
public abstract class CacheEvictionPolicy {
    public abstract void clear();

    public abstract int tryAdd(CacheEntry candidate);
}
