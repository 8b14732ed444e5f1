/*
 * Abstract binder base that is also an interface, with a zero flag constant.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class BinderStub extends Binder implements IInterface {
  public static final int NO_FLAGS;

  static {
    NO_FLAGS = 0;
  }
}
