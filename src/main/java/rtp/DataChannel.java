package rtp;

import java.io.Closeable;

/**
 * Closeable data channel with no further methods.
 */
public interface DataChannel extends Closeable {
}
