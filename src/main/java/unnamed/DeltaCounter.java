/*
 * Mutable holder of a single int count, with value equality, hashing and a string such as
 * DeltaCounter(count=3).
 */
package unnamed;

public final class DeltaCounter {

   /**
    * Public and mutable, so changing it while the object is a hash key changes its hash.
    */
   public int count;


   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(this == other) {
         return equal;
      } else if(!(other instanceof DeltaCounter)) {
         return false;
      } else {
         int thisCount = this.count;
         int otherCount = ((DeltaCounter)other).count;
         if(thisCount != otherCount) {
            equal = false;
         }

         return equal;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.count);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DeltaCounter(count=");
      int value = this.count;
      builder.append(value);
      builder.append(')');
      return builder.toString();
   }
}
