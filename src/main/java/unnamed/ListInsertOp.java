/*
 * Inserts a list of items through the node applier, reading a start position and the list from the
 * operation arguments.
 */
package unnamed;

import java.util.List;

public final class ListInsertOp extends ModifierElement {
    public static final ListInsertOp DEFAULT = new ListInsertOp(0, 2, 1);

    @Override
    public final void update(OperationArgs args, NodeApplier applier, SlotTableWriter slots, RememberTracker remembers, OperationContext context) {
        int start = ((IntHolder) args.getObject(0)).value;
        List list = (List) args.getObject(1);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Object obj = list.get(i);
            // Each item goes in at the same index in both the top-down and bottom-up pass. With
            // start 3 and items a and b, a goes to 3 and b to 4. An empty list changes nothing.
            applier.insertTopDown(start + i, obj);
            applier.insertBottomUp(start + i, obj);
        }
    }

    public ListInsertOp(int i, int i2, int i3) {
        super(i, i2, i3);
    }
}
