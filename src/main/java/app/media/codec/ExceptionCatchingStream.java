/*
 * Wraps an InputStream so that a failed read looks like end of stream, while the cause is kept in
 * the public exception field for the caller to check after reading. read(byte[]) is covered too,
 * because FilterInputStream routes it through the ranged read; skip, available and close can still
 * throw.
 */
package app.media.codec;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A failed read records its IOException and ends the stream instead of throwing.
 */
public class ExceptionCatchingStream extends FilterInputStream {
    /**
     * Holds the last caught failure; it is never cleared, so a later successful read leaves it
     * set.
     */
    public IOException exception;

    public ExceptionCatchingStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() {
        try {
            return super.read();
        } catch (IOException e) {
            exception = e;
            // -1 is the end-of-stream marker, so callers stop reading instead of handling an
            // exception.
            return -1;
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        try {
            return super.read(b, off, len);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }
}
