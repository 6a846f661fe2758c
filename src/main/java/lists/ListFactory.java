package lists;

import java.util.Arrays;
import java.util.List;

/**
 * Returns a fixed-size list backed by the given array, so writes reach the array.
 */
public final class ListFactory {
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return Arrays.asList(elements);
    }
}
