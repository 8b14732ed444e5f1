package unnamed;

import kotlin.Unit;

/**
 * Task that, when run, passes its key and Unit to the callback.
 */
public final class CallbackTask extends v31 {
   public final TaskKey key;
   public final g40 callback;

   @Override
   public final String toString() {
      return super.toString() + this.callback;
   }

   @Override
   public final void run() {
      TaskKey key = this.key;
      Unit unit = Unit.INSTANCE;
      // Unit.INSTANCE is passed because the callback takes a second argument but receives no
      // value.
      this.callback.C(key, unit);
   }

   public CallbackTask(TaskKey key, long nanoTime, g40 callback) {
      // nanoTime is handed to the superclass unchanged.
      super(nanoTime);
      this.key = key;
      this.callback = callback;
   }

}
