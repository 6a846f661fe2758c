/*
 * Checks cache entries one at a time against the entry held in current and records each outcome in
 * public fields. tryAdd returns 0 when a candidate is accepted and 1 otherwise, and clear resets
 * the per-round fields. tryAdd reads config and current, so both must be set before it is passed
 * any candidate other than current.
 */
package app.cache.eviction;

import com.bumptech.glide.manager.EvictionMonitor;

import context.EvictionContext;
import helper.EvictionHelper;
import policy.CacheEvictionPolicy;
import queue.waiter.CacheEntry;

/**
 * Evictor that enforces the space budget
 */
public final class SizeBoundedEvictor extends CacheEvictionPolicy {
    public EvictionContext config;
    public final EvictionMonitor monitor;
    public int callCount;
    public CacheEntry lastRejected;
    public CacheEntry firstEntry;
    public CacheEntry acceptedEntry;  // accepted by the last check
    public CacheEntry heaviestEntry;  // candidate with the lowest rank seen so far
    public CacheEntry current;
    public boolean overBudget;
    public boolean isCurrent;
    public boolean canEvict;

    public SizeBoundedEvictor(EvictionMonitor aMonitor) {
        monitor = aMonitor;

        callCount = 0;
        lastRejected = null;
        firstEntry = null;
        acceptedEntry = null;
        heaviestEntry = null;
        current = null;
        overBudget = false;
        isCurrent = false;
        canEvict = false;
    }

    @Override
    public final void clear() {
        // Resets every tracked field except config, current and monitor.
        callCount = 0;
        heaviestEntry = null;
        acceptedEntry = null;
        firstEntry = null;
        lastRejected = null;
        canEvict = false;
        isCurrent = false;
        overBudget = false;
    }

    @Override
    public final int tryAdd(CacheEntry candidate) {
        // Stays 1 when the monitor is paused, the candidate is current itself, the sum exceeds the
        // budget, or shouldEvict refuses.
        int evicted = 1;
        if (!monitor.paused) {
            callCount++;
            // Passing current is counted but never accepted: it becomes lastRejected and clears
            // acceptedEntry.
            if (candidate == current) {
                lastRejected = candidate;
                acceptedEntry = null;
                canEvict = false;
                isCurrent = true;
                return evicted;
            }
            if (firstEntry == null)
                firstEntry = candidate;
            float currentSize = current.totalSize;
            float possibleTotal = currentSize + candidate.getSize();
            // Example: a current size of 60 plus a candidate of 50 gives 110, which exceeds a
            // budget of 100, so only overBudget is set and the rank and acceptance fields stay as
            // they were.
            if (possibleTotal > config.sizeBudget) {
                overBudget = true;
            } else {
                // remember the candidate with the lowest rank
                // (a later one wins on equal rank)
                if (heaviestEntry == null)
                    heaviestEntry = candidate;
                else if (heaviestEntry.getRank() >= candidate.getRank())
                    heaviestEntry = candidate;
                canEvict = EvictionHelper.shouldEvict(config, candidate, current, 
                        current.origin.id,
                        current.target.value);
                // Only this branch changes the result to 0.
                if (canEvict) {
                    evicted = 0;
                    acceptedEntry = candidate;
                } else {
                    lastRejected = candidate;
                }
            }
        }
        return evicted;
    }

}
