/*
 * Compare-and-set on a ResultFuture's value, waiters and listeners fields works by locking that
 * ResultFuture, so each swap is atomic only against other callers that lock the same instance.
 * Each cas method compares the field by reference identity and writes the new value only on a
 * match, returning true. setNext and setThread write a node field directly, with no lock.
 */
package queue.waiter;

import atomic.AtomicUpdater;

public final class WaiterAtomicUpdater extends AtomicUpdater {
    @Override // atomic.AtomicUpdater
    public final boolean casValue(ResultFuture waiterList, Object expected, Object update) {
        synchronized (waiterList) {
            // An equal but distinct object counts as a mismatch, since != compares references; the
            // field is left unchanged and false is returned.
            if (waiterList.value != expected) {
                return false;
            }
            waiterList.value = update;
            return true;
        }
    }

    @Override // atomic.AtomicUpdater
    public final boolean casWaiters(ResultFuture waiterList, WaiterNode waiterNode, WaiterNode waiterNode2) {
        synchronized (waiterList) {
            if (waiterList.waiters != waiterNode) {
                return false;
            }
            waiterList.waiters = waiterNode2;
            return true;
        }
    }

    @Override // atomic.AtomicUpdater
    public final void setNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        waiterNode.next = waiterNode2;
    }

    @Override // atomic.AtomicUpdater
    public final boolean casListeners(ResultFuture waiterList, ListenerNode listenerNode, ListenerNode listenerNode2) {
        synchronized (waiterList) {
            if (waiterList.listeners != listenerNode) {
                return false;
            }
            waiterList.listeners = listenerNode2;
            return true;
        }
    }

    @Override // atomic.AtomicUpdater
    public final void setThread(WaiterNode waiterNode, Thread thread) {
        waiterNode.thread = thread;
    }
}
