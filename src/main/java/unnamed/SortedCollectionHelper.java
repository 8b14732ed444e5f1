/*
 * Checks whether a collection is ordered by a given comparator. Also declares abstract
 * compare-and-set and take operations on future state, waiter and listener nodes, which subclasses
 * supply.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

public abstract class SortedCollectionHelper {
    public static boolean hasSameComparator(Comparator comparator, Collection collection) {
        // Calling getClass on each argument throws NullPointerException for a null comparator or
        // collection.
        comparator.getClass();
        collection.getClass();
        Comparator other;
        if (collection instanceof SortedSet) {
            other = ((SortedSet) collection).comparator();
            // A SortedSet with a null comparator uses natural ordering, so it matches only
            // NaturalComparator.INSTANCE. Collections that are neither a SortedSet nor an
            // OrderedCollection never match.
            if (other == null) {
                other = NaturalComparator.INSTANCE;
            }
        } else {
            if (!(collection instanceof OrderedCollection)) {
                return false;
            }
            other = ((OrderedCollection) collection).comparator;
        }
        return comparator.equals(other);
    }

    public abstract boolean compareAndSetValue(FutureState future, Object expected, Object update);

    public abstract boolean compareAndSetWaiters(FutureState future, WaiterNode expected, WaiterNode update);

    public abstract ListenerNode takeListeners(FutureBase future);

    public abstract WaiterNode takeWaiters(FutureBase future);

    public abstract void setNext(WaiterNode waiter, WaiterNode next);

    public abstract void setThread(WaiterNode waiter, Thread thread);
}
