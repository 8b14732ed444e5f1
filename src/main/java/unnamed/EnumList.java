/*
 * Read-only list over an array of enum constants that also satisfies Kotlin's EnumEntries
 * contract. Lookups never scan: contains, indexOf and lastIndexOf use the element's ordinal as the
 * array index and accept it only if that exact constant sits there. The array is therefore
 * expected to be ordered by ordinal.
 */
package unnamed;

import kotlin.collections.AbstractList;
import kotlin.enums.EnumEntries;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumList extends AbstractList implements EnumEntries, RandomAccess, Serializable {
    public final Enum[] constants;

    public EnumList(Enum[] entries) {
        super();
        // The array is kept as given, without copying, so later changes to it show through the
        // list.
        this.constants = entries;
    }

    @Override
    public final int getSize() {
        return this.constants.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (element instanceof Enum) {
            Enum e = (Enum) element;
            int ordinal = e.ordinal();
            Enum[] constants = this.constants;
            // A constant of another enum type either falls outside the range or fails the identity
            // test. For example, with 3 constants an element of ordinal 5 reads null and returns
            // false.
            if ((ordinal >= 0 && ordinal < constants.length ? constants[ordinal] : null) == e) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int index) {
        Enum[] constants = this.constants;
        int length = constants.length;
        if (index >= 0 && index < length) {
            return constants[index];
        }
        // Out-of-range indexes, including negative ones, throw with both the index and the size in
        // the message.
        throw new IndexOutOfBoundsException("index: " + index + ", size: " + length);
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum e = (Enum) element;
        int ordinal = e.ordinal();
        Enum[] constants = this.constants;
        if ((ordinal >= 0 && ordinal < constants.length ? constants[ordinal] : null) == e) {
            return ordinal;
        }
        return -1;
    }

    @Override
    public final int lastIndexOf(Object element) {
        // The result matches indexOf, because a constant can only be found at its own ordinal.
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum e = (Enum) element;
        int ordinal = e.ordinal();
        Enum[] constants = this.constants;
        if ((ordinal >= 0 && ordinal < constants.length ? constants[ordinal] : null) == e) {
            return ordinal;
        }
        return -1;
    }
}
