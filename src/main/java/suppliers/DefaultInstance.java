package suppliers;

/**
 * Empty class with no members or behaviour.
 */
public class DefaultInstance {
}
