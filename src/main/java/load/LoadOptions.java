package load;

/**
 * Empty options type passed to encoders and strategy lookups.
 */
public class LoadOptions {
}
