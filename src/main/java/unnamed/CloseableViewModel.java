/*
 * Ties closeables to the model's lifetime: they are held in a CloseableStore, either under a
 * string key or unkeyed, and clear$lifecycle_viewmodel closes them all once and then calls the
 * onCleared hook. Reads and writes of the keyed map go through the store's lock. After clearing,
 * the store's closed flag makes a keyed add close its argument at once.
 */
package unnamed;

import java.io.Closeable;
import java.util.Collection;
import java.util.Iterator;

public abstract class CloseableViewModel {
    private final CloseableStore impl = new CloseableStore();

    public final void addCloseable(String key, AutoCloseable closeable) {
        CloseableStore impl = this.impl;
        if (impl != null) {
            // Once cleared, a new closeable is closed right away
            if (impl.closed) {
                CloseableStore.closeQuietly(closeable);
                return;
            }
            AutoCloseable previous;
            // Only the map write is locked; the closeable it replaced is closed after the lock is
            // released.
            synchronized (impl.lock) {
                previous = (AutoCloseable) impl.keyToCloseable.put(key, closeable);
            }
            // The closeable replaced under the same key gets closed
            CloseableStore.closeQuietly(previous);
            return;
        }
    }

    /**
     * Closing happens only on the first call, because closed is set to true before the loops run;
     * onCleared still runs on every call.
     */
    public final void clear$lifecycle_viewmodel() {
        CloseableStore impl = this.impl;
        if (impl != null && !impl.closed) {
            impl.closed = true;
            synchronized (impl.lock) {
                for (AutoCloseable value : (Collection<AutoCloseable>) impl.keyToCloseable.values()) {
                    CloseableStore.closeQuietly(value);
                }
                // Unkeyed closeables are closed after the keyed ones and then removed from the
                // list.
                Iterator iterator = impl.closeables.iterator();
                while (iterator.hasNext()) {
                    CloseableStore.closeQuietly((AutoCloseable) iterator.next());
                }
                impl.closeables.clear();
            }
        }
        onCleared();
    }

    /**
     * Gives null when nothing is stored under key; the cast to T is unchecked, so a wrong type
     * fails only where the caller uses the result.
     */
    public final <T extends AutoCloseable> T getCloseable(String key) {
        CloseableStore impl = this.impl;
        if (impl != null) {
            AutoCloseable result;
            synchronized (impl.lock) {
                result = (AutoCloseable) impl.keyToCloseable.get(key);
            }
            return (T) result;
        }
        return null;
    }

    /**
     * Hook for subclasses, called at the end of every clear after any closing.
     */
    public void onCleared() {}

    public void addCloseable(AutoCloseable closeable) {
        CloseableStore store = this.impl;
        if (store != null) {
            store.addCloseable(closeable);
        }
    }

    @ExperimentalApi
    public void addCloseable(Closeable closeable) {
        CloseableStore store = this.impl;
        if (store != null) {
            store.addCloseable(closeable);
        }
    }
}
