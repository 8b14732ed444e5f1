/*
 * Key wrapping a string: equal exactly when the strings are equal, hashed by the string, and
 * printed as OpaqueKey(key=...).
 */
package unnamed;

public final class OpaqueKey {

   public final String key;


   public OpaqueKey(String key) {
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      boolean equal = true;
      if(this != other) {
         if(other instanceof OpaqueKey) {
            String thisKey = this.key;
            String otherKey = ((OpaqueKey)other).key;
            if(!thisKey.equals(otherKey)) {
               return false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public final int hashCode() {
      // Uses the string's own hash, matching equals, so equal keys always hash alike.
      return this.key.hashCode();
   }

   @Override
   public final String toString() {
      return "OpaqueKey(key=" + this.key + ')';
   }
}
