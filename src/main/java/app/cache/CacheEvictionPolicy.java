/*
 * Abstract base whose one method takes a HostReference and returns an int count.
 */
package app.cache;

import app.refcount.HostReference;

public abstract class CacheEvictionPolicy {
    public abstract int decrementCount(HostReference hostReference);
}
