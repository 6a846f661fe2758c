/*
 * Decrements a host reference's count under that reference's lock and returns the new count.
 */
package app.refcount;

import app.cache.CacheEvictionPolicy;

public final class ReferenceCounter extends CacheEvictionPolicy {
    
    @Override
    public final int decrementCount(HostReference hostReference) {
        synchronized (hostReference) {
            // Pre-decrement returns the updated value, so a count of 1 yields 0.
            return --hostReference.count;
        }
    }
}
