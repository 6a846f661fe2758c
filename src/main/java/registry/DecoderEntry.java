package registry;

/**
 * Mutable pair of a data class and a resource class.
 */
public class DecoderEntry {
    public Class dataClass;
    public Class resourceClass;
}
