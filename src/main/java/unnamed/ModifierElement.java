/*
 * Base for modifier elements that carry a minimum width and height, with an abstract update hook
 * and a null inspector unless overridden.
 */
package unnamed;

public abstract class ModifierElement {
	public final int minWidth;
	public final int minHeight;

	public ModifierElement(int minWidth, int minHeight, int defaultsMask) {
		// Bit 1 of defaultsMask forces minWidth to 0 and bit 2 forces minHeight to 0. For example,
		// (5, 7, 2) stores 5 and 0.
		this((defaultsMask & 1) != 0 ? 0 : minWidth, (defaultsMask & 2) != 0 ? 0 : minHeight);
	}

	public abstract void update(MeasureScope measureScope, Constraints constraints, LayoutNodeRef layoutNode, NodeCoordinatorRef coordinator, MeasurableRef measurable);

	public InspectorInfo createInspector(MeasureScope measureScope) {
		return null;
	}

	public ModifierElement(int minWidth, int minHeight) {
		this.minWidth = minWidth;
		this.minHeight = minHeight;
	}

	@Override
	public final String toString() {
		String name = Reflection.kotlinClass(this.getClass()).simpleName();
		// Kotlin gives no simple name for anonymous classes, and the empty string is returned
		// then.
		return name == null ? "" : name;
	}
}
