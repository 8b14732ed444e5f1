/*
 * Finds where an index falls in a queue of intervals sorted by start index, returning the entry
 * that starts at it or the nearest one before it.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.IntervalList;
import androidx.compose.runtime.collection.MutableVector;

public abstract class BinarySearchUtils {
    // Binary search over the entries, which are sorted by key.
    public static final int lowerBoundIndex(int key, MutableVector requestQueue) {
        int high = requestQueue.getSize() - 1;
        int low = 0;
        while (low < high) {
            int mid = ((high - low) / 2) + low;
            int midKey = ((IntervalList.Interval) requestQueue.content[mid]).getStartIndex();
            if (midKey == key) {
                return mid;
            }
            if (midKey < key) {
                int next = mid + 1;
                low = next;
                // Reading next is in bounds because mid < high. Example: starts 0, 5, 10 and key 7
                // give mid 1, start 5 < 7 and 7 < 10, so 1 is returned.
                if (key < ((IntervalList.Interval) requestQueue.content[next]).getStartIndex()) {
                    return mid;
                }
            } else {
                high = mid - 1;
            }
        }
        return low;
    }
}
