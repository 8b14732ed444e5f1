/*
 * Stateless key: every ConstantKey equals every other, and all share one hash derived from the
 * class object.
 */
package unnamed;

import java.util.Arrays;

public final class ConstantKey implements KeyMarker {

   public ConstantKey() {}

   @Override
   public final boolean equals(Object other) {
      boolean same = other instanceof ConstantKey;
      return same;
   }

   @Override
   public final int hashCode() {
      return Arrays.hashCode(new Object[]{ConstantKey.class});
   }
}
