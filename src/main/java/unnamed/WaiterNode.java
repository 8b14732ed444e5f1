/*
 * Waiter slot of a shared flow holding the index it waits at, or -1 when idle, and the
 * continuation to resume.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class WaiterNode extends AbstractWaiter {

   public long index;
   public PendingContinuation continuation;


   @Override
   public final Continuation[] makeContinuations(Selector selector) {
      SharedFlowImpl flow = (SharedFlowImpl)selector;
      long oldIndex = this.index;
      // Resets the slot to idle before the flow is asked which waiters to resume from the old
      // index.
      this.index = -1L;
      this.continuation = null;
      return flow.findSlotsToResume(oldIndex);
   }

   @Override
   public final boolean onError(Selector selector) {
      SharedFlowImpl flow = (SharedFlowImpl)selector;
      if(this.index >= 0L) {
         return false;
      }

      long replayIndex = flow.replayIndex;
      // Lowers the flow's minimum collector index if needed, so it never exceeds the index this
      // slot now claims.
      if(replayIndex < flow.minCollectorIndex) {
         flow.minCollectorIndex = replayIndex;
      }

      this.index = replayIndex;
      return true;
   }
}
