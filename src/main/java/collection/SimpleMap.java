package collection;

import java.util.HashMap;

/**
 * HashMap with Object keys and values that adds nothing to it.
 */
public class SimpleMap extends HashMap<Object, Object> {
}
