/*
 * Adapts one of two sources to Iterable, choosing by kind each time iterator is called. Kind 0
 * wraps the array held in a TaskDispatcher's payload, and any other kind walks a LinkedSource.
 */
package unnamed;

import java.util.Iterator;

public final class IterableAdapter implements Iterable, IterableMarker {
    public final int kind;
    public final Object source;

    public IterableAdapter(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        int kind = this.kind;
        Object obj = this.source;
        switch (kind) {
            case 0:
                TaskDispatcher taskDispatcher = (TaskDispatcher) obj;
                // The payload is read on every call, so a replaced array is seen by the next
                // iteration.
                Object[] itemsArray = (Object[]) taskDispatcher.payload;
                return new WrappingIterator(new ArrayWrapper(itemsArray));
            default:
                return new LinkedSourceIterator((LinkedSource) obj);
        }
    }
}
