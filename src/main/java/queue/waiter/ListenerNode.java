package queue.waiter;

/**
 * Final class with no members, stored in ResultFuture.listeners.
 */
public final class ListenerNode {
}
