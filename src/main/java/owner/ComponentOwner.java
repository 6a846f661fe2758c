package owner;

/**
 * Empty class with no members or behaviour.
 */
public class ComponentOwner {
}
