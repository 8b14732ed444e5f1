package unnamed;

import java.util.concurrent.Executor;

public final class hv0 implements Executor {

  public final yi0 a;

  public hv0(yi0 a) {
    this.a = a;
  }

  @Override
  public final void execute(Runnable command) {
    yi0 coroutineContext = a;
    t11 context = t11.a;
    if (DispatchHelper.d(coroutineContext, context)) {
      DispatchHelper.c(coroutineContext, context, command);
    } else {
      command.run();
    }
  }

  @Override
  public final String toString() {
    return a.toString();
  }
}
