/*
 * Adapts a coroutine dispatcher to java.util.concurrent.Executor, dispatching each command through
 * it when it reports that dispatch is needed and otherwise running the command at once on the
 * calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

public final class hv0 implements Executor {

  public final CoroutineDispatcher a;

  public hv0(CoroutineDispatcher a) {
    this.a = a;
  }

  @Override
  public final void execute(Runnable command) {
    CoroutineDispatcher coroutineContext = a;
    EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
    if (coroutineContext.isDispatchNeeded(context)) {
      coroutineContext.dispatch(context, command);
    } else {
      command.run();
    }
  }

  @Override
  public final String toString() {
    return a.toString();
  }
}
