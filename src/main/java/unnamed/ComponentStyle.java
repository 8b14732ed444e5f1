/*
 * Immutable description of a component's name, outer and inner sizes, root shape, color, mode and
 * mirroring, compared and hashed by value. Each instance also gets a sequence number taken under a
 * shared lock. Neither equality nor the hash uses that id, so two styles with the same content are
 * equal but carry different ids.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentStyle {

   /**
    * Next id to hand out; the constructor reads and increments it only while holding LOCK, so
    * concurrent constructors get distinct ids.
    */
   public static int nextId;
   public static final LockObject LOCK = new LockObject(14);
   public final String name;
   public final float width;
   public final float height;
   public final float innerWidth;
   public final float innerHeight;
   public final ComponentShape root;
   public final long color;
   public final int mode;
   public final boolean mirrored;
   public final int id;


   public ComponentStyle(String name, float width, float height, float innerWidth, float innerHeight, ComponentShape root, long color, int mode, boolean mirrored) {
      int newId;
      synchronized(LOCK) {
         newId = nextId++;
      }

      this.name = name;
      this.width = width;
      this.height = height;
      this.innerWidth = innerWidth;
      this.innerHeight = innerHeight;
      this.root = root;
      this.color = color;
      this.mode = mode;
      this.mirrored = mirrored;
      this.id = newId;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ComponentStyle)) {
         return false;
      } else {
         ComponentStyle style = (ComponentStyle)other;
         // The id is not compared, so equality depends on content alone.
         return Intrinsics.areEqual(this.name, style.name)
               && FloatEquality.areEqual(this.width, style.width)
               && FloatEquality.areEqual(this.height, style.height)
               && this.innerWidth == style.innerWidth
               && this.innerHeight == style.innerHeight
               && this.root.equals(style.root)
               && ColorValue.equalsLong(this.color, style.color)
               && this.mode == style.mode
               && this.mirrored == style.mirrored;
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fields in the same order as equals, multiplying by 31 between steps; mirrored is
      // added last without a further multiply.
      int hash = this.name.hashCode() * 31;
      hash = DoubleHashUtils.combineFloat(this.width, hash, 31);
      hash = DoubleHashUtils.combineFloat(this.height, hash, 31);
      hash = DoubleHashUtils.combineFloat(this.innerWidth, hash, 31);
      hash = DoubleHashUtils.combineFloat(this.innerHeight, hash, 31);
      hash = (this.root.hashCode() + hash) * 31;
      hash = Strings.combine(hash, 31, this.color);
      hash = StringHelpers.combineInt(this.mode, hash, 31);
      return Boolean.hashCode(this.mirrored) + hash;
   }
}
