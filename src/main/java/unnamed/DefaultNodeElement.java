/*
 * Modifier element whose update schedules a NodeAction, tagged 0 and bound to the coordinator and
 * layout node, on that node's target.
 */
package unnamed;

public final class DefaultNodeElement extends ModifierElement {
    /**
     * Mask 3 sets both default bits, so the shared instance has minWidth and minHeight 0.
     */
    public static final DefaultNodeElement DEFAULT_NODE = new DefaultNodeElement(0, 0, 3);

    @Override
    public final void update(MeasureScope measureScope, Constraints constraints, LayoutNodeRef layoutNode, NodeCoordinatorRef coordinator, MeasurableRef measurable) {
        layoutNode.schedule(layoutNode.target, new NodeAction(0, coordinator, layoutNode));
    }

    public DefaultNodeElement(int minWidth, int minHeight, int defaultsMask) {
        super(minWidth, minHeight, defaultsMask);
    }
}
