package unnamed;

public abstract class BinarySearchUtils {
    // Binary search over the entries, which are sorted by key.
    public static final int lowerBoundIndex(int key, RequestQueue requestQueue) {
        int high = requestQueue.size - 1;
        int low = 0;
        while (low < high) {
            int mid = ((high - low) / 2) + low;
            int midKey = ((KeyedEntry) requestQueue.items[mid]).key;
            if (midKey == key) {
                return mid;
            }
            if (midKey < key) {
                int next = mid + 1;
                low = next;
                if (key < ((KeyedEntry) requestQueue.items[next]).key) {
                    return mid;
                }
            } else {
                high = mid - 1;
            }
        }
        return low;
    }
}
