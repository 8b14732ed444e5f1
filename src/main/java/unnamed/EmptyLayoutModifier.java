/*
 * Change operation with no int or object arguments; its update only invalidates the layer through
 * the slot editor. DEFAULT is a shared instance tagged 3.
 */
package unnamed;

public final class EmptyLayoutModifier extends ChangeOperation {

   public static final EmptyLayoutModifier DEFAULT = new EmptyLayoutModifier(0, 0, 3);


   public EmptyLayoutModifier(int intCount, int objectCount, int tag) {
      super(intCount, objectCount, tag);
   }

   @Override
   public final void update(MeasurableNode node, IntrinsicMeasurable measurable, SlotEditor slots, RememberTracker tracker, Owner owner) {
      slots.invalidateLayer();
   }
}
