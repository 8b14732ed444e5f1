/*
 * A delayed event-loop task that, when run, resumes a waiting continuation with Unit. toString
 * appends the continuation to the base task text.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.EventLoopImplBase;

public final class CallbackTask extends EventLoopImplBase.DelayedTask {
   public final EventLoopImplBase key;
   public final CancellableContinuation callback;

   @Override
   public final String toString() {
      return super.toString() + this.callback;
   }

   @Override
   public final void run() {
      EventLoopImplBase key = this.key;
      Unit unit = Unit.INSTANCE;
      // Passing the loop as dispatcher lets the continuation run in place, without a second
      // dispatch, when it already targets this loop.
      this.callback.resumeUndispatched(key, unit);
   }

   public CallbackTask(EventLoopImplBase key, long nanoTime, CancellableContinuation callback) {
      super(nanoTime);
      this.key = key;
      this.callback = callback;
   }

}
