package io;

/**
 * Marker interface with no methods.
 */
public interface ContentBuffer {
}
