package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements BinderInterface {
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
  }
}
