/*
 * Measures its single child with the incoming constraints and reports the child's own size.
 * Placement is left to a LayoutBlock that holds this node, the scope and the placeable, and no
 * alignment lines are reported.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class MeasureNode extends ControllerState implements ScanRequest {
   public Function1 callback;
   public boolean enabled;

   @Override
   public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
      PlaceableItem placeable = measurable.measure(constraints);
      int width = placeable.width;
      int height = placeable.height;
      LayoutBlock block = new LayoutBlock(this, scope, placeable, 9);
      return scope.layout(width, height, EmptyLinesMap.INSTANCE, block);
   }
}
