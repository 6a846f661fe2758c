/*
 * Mutable holder of a single int count that callers change directly.
 */
package app.refcount;

public class HostReference {
    public int count;
}
