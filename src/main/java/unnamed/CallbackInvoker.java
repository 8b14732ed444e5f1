/*
 * Modifier element whose update hands an edit payload to an edit callback, both read from a value
 * scope.
 */
package unnamed;

public final class CallbackInvoker extends ModifierElement {
  public static final CallbackInvoker INSTANCE = new CallbackInvoker(0, 2, 1);
  public CallbackInvoker(int counter, int inventoryPosition, int taskposition) {
    super(counter, inventoryPosition, taskposition);
  }

  /**
   * Slot 0 must hold the callback and slot 1 its data; the remaining arguments are ignored.
   */
  @Override
  public final void update(ValueScope scope, Root itemList, Inspector callEvent, EventContext callBackData, ChangeSink context) {
    ((EditCallback) scope.get(0)).invoke((EditData) scope.get(1));
  }
}
