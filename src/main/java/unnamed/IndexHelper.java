/*
 * Finds the current index of an item key. It keeps the remembered index i when the key still sits
 * at i, the key is null, the provider is empty, or the key is no longer found.
 */
package unnamed;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;

public abstract class IndexHelper {
    public static final int indexOfElement(int i, LazyLayoutItemProvider entries, Object obj) {
        if (obj != null && entries.getItemCount() != 0 && (i >= entries.getItemCount() || !obj.equals(entries.getKey(i)))) {
            int index = entries.getIndex(obj);
            if (index != -1) {
                return index;
            }
        }
        return i;
    }
}
