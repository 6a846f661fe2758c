package concurrent;

/**
 * Holds one mutable Object value as a public field.
 */
public class SettledFuture {
    public Object value;
}
