/*
 * Mutable cache entry with sizes, a rank, and nested origin and target holders that EvictionHelper
 * reads. The getters expose size and rank only; totalSize is read directly.
 */
package queue.waiter;

public class CacheEntry {
    public float totalSize;
    public float size;
    public int rank;
    public Origin origin;
    public Target target;

    public float getSize() {
        return size;
    }

    public int getRank() {
        return rank;
    }

    public static class Origin {
        public int id;
    }

    public static class Target {
        public int value;
    }
}
