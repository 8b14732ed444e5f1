/*
 * Empty modifier singleton. It satisfies every predicate, folds to the initial value unchanged,
 * and then returns the other modifier, so chaining onto it is the identity.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class IdentityModifier implements ComposeModifier {
   public static final IdentityModifier INSTANCE = new IdentityModifier();

   @Override
   public final boolean all(Function1 predicate) {
      return true;
   }

   @Override
   public final Object foldIn(Object initial, Function2 operation) {
      return initial;
   }

   @Override
   public final String toString() {
      return "Modifier";
   }

   @Override
   public final ComposeModifier then(ComposeModifier other) {
      return other;
   }
}
