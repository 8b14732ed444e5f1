package unnamed;

public final class GuardedRunnable implements Runnable {
  public final Runnable delegate;
  public final TypedHolder completer;
  public final int valueType;

  public GuardedRunnable(Runnable runnable2, TypedHolder completer2, int i) {
    this.valueType = i;
    this.delegate = runnable2;
    this.completer = completer2;
  }

  @Override
  public final void run() {
    int valueType = this.valueType;
    TypedHolder holder = this.completer;
    Runnable runnable = this.delegate;
    switch (valueType) {
      case 0:
        try {
          runnable.run();
          return;
        } catch (Exception e) {
          ((Completer) holder.value).setException(e);
          throw e;
        }
      case 1:
        try {
          runnable.run();
          return;
        } catch (Exception e2) {
          ((Completer) holder.value).setException(e2);
          return;
        }
      default:
        Completer completer = (Completer) holder.value;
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
