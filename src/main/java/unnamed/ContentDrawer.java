package unnamed;

public final class ContentDrawer extends ChangeOperation {
    public static final ContentDrawer DEFAULT = new ContentDrawer(0, 0, 3);

    public ContentDrawer(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    // Forgets the data of the current group, then removes the group.
    @Override // unnamed.ChangeOperation
    public final void update(OperationArgs row, NodeApplier applier, SlotTableWriter slotWriter, RememberTracker rememberTracker, ErrorContext errorContext) {
        slotWriter.forAllData(slotWriter.currentGroup, new SlotForgetter(rememberTracker, 2));
        slotWriter.removeGroup();
    }
}
