package unnamed;

public abstract class IndexHelper {
    public static final int indexOfElement(int i, Entries entries, Object obj) {
        if (obj != null && entries.itemCount() != 0 && (i >= entries.itemCount() || !obj.equals(entries.keyAt(i)))) {
            int index = entries.keyIndex.indexOf(obj);
            if (index != -1) {
                return index;
            }
        }
        return i;
    }
}
