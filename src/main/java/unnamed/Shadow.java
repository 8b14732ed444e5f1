/*
 * Immutable shadow made of color, offset and blur radius, with value equality, hashing and a
 * readable string. NONE has zero radius and zero offset.
 */
package unnamed;

public final class Shadow {

   public static final Shadow NONE = new Shadow(0.0F, ColorUtils.color(4278190080L), 0L);
   public final long color;
   public final long offset;
   public final float blurRadius;


   /**
    * The arguments come in a different order from the fields: radius first, then color, then
    * offset.
    */
   public Shadow(float blurRadius, long color, long offset) {
      this.color = color;
      this.offset = offset;
      this.blurRadius = blurRadius;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof Shadow)) {
         return false;
      } else {
         // Checks color, then offset, then radius, and returns false at the first mismatch; the
         // radius is compared with float ==.
         long otherColor = ((Shadow)other).color;
         if(!ColorValue.equalsLong(this.color, otherColor)) {
            return false;
         } else {
            long otherOffset = ((Shadow)other).offset;
            if(!OffsetValue.equalsPoint(this.offset, otherOffset)) {
               return false;
            } else {
               float thisRadius = this.blurRadius;
               float otherRadius = ((Shadow)other).blurRadius;
               if(thisRadius != otherRadius) {
                  return false;
               } else {
                  return true;
               }
            }
         }
      }
   }

   @Override
   public final int hashCode() {
      // Follows the order of equals: the color hash times 31, the offset folded in with multiplier
      // 31, then the radius hash added.
      int hash = Strings.combine(Long.hashCode(this.color) * 31, 31, this.offset);
      return Float.hashCode(this.blurRadius) + hash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("Shadow(color=");
      builder.append(ColorValue.toStringColor(this.color));
      builder.append(", offset=");
      builder.append(OffsetValue.toStringPoint(this.offset));
      builder.append(", blurRadius=");
      // The helper appends the radius and the closing parenthesis and returns the finished string.
      return DoubleHashUtils.toStringSuffix(builder, this.blurRadius, ')');
   }
}
