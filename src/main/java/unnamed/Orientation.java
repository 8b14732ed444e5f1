/*
 * Rotation value type limited to 0, 90, 180 or 270 degrees; equality, hashing and text form use
 * only degrees.
 */
package unnamed;

public final class Orientation implements kh2 {
   public final int degrees;

   public Orientation(int degrees) {
      boolean supported;
      if(degrees != 0 && degrees != 90 && degrees != 180 && degrees != 270) {
         supported = false;
      } else {
         supported = true;
      }

      // Any other value, such as 45 or -90, fails checkArgument with "Unsupported orientation"
      // before the field is set.
      Assertions.checkArgument("Unsupported orientation", supported);
      this.degrees = degrees;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Orientation)) {
         return false;
      } else {
         Orientation orientation = (Orientation)other;
         return this.degrees == orientation.degrees;
      }
   }

   @Override
   public final int hashCode() {
      // Integer.hashCode returns the int itself, so 90 hashes to 617.
      return Integer.hashCode(this.degrees) + 527;
   }

   @Override
   public final String toString() {
      return "Orientation= " + this.degrees;
   }
}
