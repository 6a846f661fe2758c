/*
 * Decides whether a cache entry may be evicted, using only the candidate's origin id and target
 * value.
 */
package helper;

import context.EvictionContext;
import queue.waiter.CacheEntry;

public final class EvictionHelper {
    /**
     * A candidate from the current entry's origin that holds another target value is stale, so
     * it may be evicted.
     */
    public static boolean shouldEvict(EvictionContext config, CacheEntry candidate, CacheEntry current,
            int originId, int targetValue) {
        // Example with originId 1 and targetValue 1: a candidate with origin 1 and target 2 gives
        // true, while origin 2 or target 1 gives false. A null origin or target throws
        // NullPointerException.
        return candidate.origin.id == originId && candidate.target.value != targetValue;
    }
}
