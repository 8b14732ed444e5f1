/*
 * Immutable one-element set whose contains, hashCode, iterator and toString all work directly on
 * the single stored element.
 */
package unnamed;

import java.util.Iterator;

public final class SingletonSet extends pt1 {

    public final transient Object element;

    public SingletonSet(Object obj) {
        super(1);
        // Throws NullPointerException for a null element, so later calls can use element without a
        // check.
        obj.getClass();
        element = obj;
    }

    @Override
    public final int b(Object[] dst) {
        // Writes only index 0, so dst needs at least one slot. The return value is the count
        // written.
        dst[0] = element;
        return 1;
    }

    @Override
    public final boolean contains(Object target) {
        return element.equals(target);
    }

    @Override
    public final int hashCode() {
        return element.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        String obj = element.toString();
        StringBuilder sb = new StringBuilder(obj.length() + 2);
        sb.append('[');
        sb.append(obj);
        sb.append(']');
        return sb.toString();
    }
}
