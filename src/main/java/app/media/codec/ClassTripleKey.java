/*
 * Immutable key made of three Class objects, for use in hash-based maps and sets. Equality
 * compares each slot by reference, and the hash covers all three slots in order, so equal keys
 * always hash alike.
 */
package app.media.codec;

import java.util.Objects;

public final class ClassTripleKey {
    private final Class first;
    private final Class second;
    private final Class third;

    public ClassTripleKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClassTripleKey)) {
            return false;
        }
        ClassTripleKey other = (ClassTripleKey) o;
        // Slots are compared by identity; a null slot matches only a null slot, and swapping two
        // classes between slots gives an unequal key.
        return first == other.first && second == other.second && third == other.third;
    }

    @Override
    public int hashCode() {
        return Objects.hash(first, second, third);
    }
}
