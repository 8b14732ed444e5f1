/*
 * Runs a wrapped task and reports its outcome to a future completer, in one of three modes.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import kotlin.jvm.internal.Ref;

public final class GuardedRunnable implements Runnable {
  public final Runnable delegate;
  public final Ref.ObjectRef completer;
  public final int valueType;

  public GuardedRunnable(Runnable runnable2, Ref.ObjectRef completer2, int i) {
    this.valueType = i;
    this.delegate = runnable2;
    this.completer = completer2;
  }

  @Override
  public final void run() {
    int valueType = this.valueType;
    Ref.ObjectRef holder = this.completer;
    Runnable runnable = this.delegate;
    switch (valueType) {
      // Mode 0 records the exception on the completer and rethrows it; success leaves the
      // completer untouched.
      case 0:
        try {
          runnable.run();
          return;
        } catch (Exception e) {
          ((Completer) holder.element).setException(e);
          throw e;
        }
      // Mode 1 records the exception but swallows it.
      case 1:
        try {
          runnable.run();
          return;
        } catch (Exception e2) {
          ((Completer) holder.element).setException(e2);
          return;
        }
      // Any other mode completes the completer with null on success, or with the exception on
      // failure, so it is always resolved.
      default:
        Completer completer = (Completer) holder.element;
        try {
          runnable.run();
          completer.set(null);
          return;
        } catch (Exception e3) {
          completer.setException(e3);
          return;
        }
    }
  }
}
