/*
 * Moves the applier up a number of levels read from the first int argument.
 */
package unnamed;

public final class RepeatOp extends ModifierElement {
    public static final RepeatOp DEFAULT = new RepeatOp(1, 0, 2);

    @Override
    public final void update(OperationArgs args, NodeApplier applier, SlotTableWriter slots, RememberTracker remembers, OperationContext context) {
        int count = args.getInt(0);
        // A count of 0 or less skips the loop; a count of 3 calls up three times.
        for (int i = 0; i < count; i++) {
            applier.up();
        }
    }

    public RepeatOp(int i, int i2, int i5) {
        super(i, i2, i5);
    }
}
