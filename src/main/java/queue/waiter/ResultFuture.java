package queue.waiter;

import atomic.AtomicUpdater;

/**
 * Holds a result, a waiter node and a listener node in volatile fields, all changed through the
 * shared UPDATER.
 */
public class ResultFuture {
    public static final AtomicUpdater UPDATER = new WaiterAtomicUpdater();
    public volatile Object value;
    public volatile WaiterNode waiters;
    public volatile ListenerNode listeners;
}
