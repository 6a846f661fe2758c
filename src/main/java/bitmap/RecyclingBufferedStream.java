package bitmap;

/**
 * Holds a byte buffer and a mark limit as plain public fields.
 */
public class RecyclingBufferedStream {
    public byte[] buffer;
    public int markLimit;
}
