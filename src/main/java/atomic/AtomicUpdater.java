/*
 * Abstract compare-and-set operations over a ResultFuture's value, waiters and listeners fields,
 * plus plain setters for a WaiterNode's next link and thread. ResultFuture keeps one shared
 * instance in its UPDATER field, and every update to those fields goes through it.
 */
package atomic;

import queue.waiter.ListenerNode;
import queue.waiter.ResultFuture;
import queue.waiter.WaiterNode;

public abstract class AtomicUpdater {
    public abstract boolean casValue(ResultFuture future, Object expected, Object update);

    public abstract boolean casWaiters(ResultFuture future, WaiterNode expected, WaiterNode update);

    public abstract void setNext(WaiterNode waiter, WaiterNode next);

    public abstract boolean casListeners(ResultFuture future, ListenerNode expected, ListenerNode update);

    public abstract void setThread(WaiterNode waiter, Thread thread);
}
