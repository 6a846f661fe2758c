package queue.waiter;

public final class WaiterNode {
    public static final WaiterNode SHARED_NODE = new WaiterNode(0);
    public volatile WaiterNode next;
    public volatile Thread thread;

    /**
     * Binds the node to the thread that constructs it, through the shared updater.
     */
    public WaiterNode() {
        ResultFuture.UPDATER.setThread(this, Thread.currentThread());
    }

    // Creates a node that is not bound to any thread.
    public WaiterNode(int i) {
    }
}
