package factory;

/**
 * Single-method factory that returns an Object on each create call.
 */
public interface InstanceFactory {
    Object create();
}
