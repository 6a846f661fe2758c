package engine;

/**
 * Immutable wrapper that returns the resource it was built with.
 */
public class ResourceHandle {
    private final Object resource;

    public ResourceHandle(Object resource) {
        this.resource = resource;
    }

    public Object get() {
        return resource;
    }
}
