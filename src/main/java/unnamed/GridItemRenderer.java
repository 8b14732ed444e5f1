/*
 * Modifier element whose update reads a scope key from the first object argument and looks it up
 * in the tracker's scope map when that map exists.
 */
package unnamed;

public final class GridItemRenderer extends ModifierElement {

    /**
     * Shared instance; the three ints go unchanged to ModifierElement.
     */
    public static final GridItemRenderer DEFAULT = new GridItemRenderer(0, 1, 1);

    @Override
    public final void update(OperationArgs buffer, NodeApplier slot,
                             SlotEditor outerLayoutCoordinates,
                             RememberTracker recomposeScope,
                             OperationContext element) {
        ScopeKey current = (ScopeKey) buffer.getObject(0);
        ScopeLookup lookup = (ScopeLookup) recomposeScope.lookupMap;
        // With no lookup map, update does nothing beyond reading the key.
        if (lookup != null) {
            ScopeEntry value = (ScopeEntry) lookup.find(current);
        }
    }

    public GridItemRenderer(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
