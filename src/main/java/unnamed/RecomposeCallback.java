/*
 * Function2 that re-renders ComposableContent for the stored id with the given composer, forcing
 * bit 0 of flags before ChangedFlags.update; the changed argument is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeCallback implements Function2 {
   public final int flags;
   public final long id;

   public RecomposeCallback(long id, int flags) {
      this.id = id;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ComposerHandle handle = (ComposerHandle)composer;
      int updatedFlags = ChangedFlags.update(this.flags | 1);
      ComposableContent.render(this.id, handle, updatedFlags);
      return Unit.INSTANCE;
   }
}
