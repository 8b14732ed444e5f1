/*
 * Holds one state store created with the value 21.
 */
package unnamed;

public final class StateHolder {
  public final StateStore state;

  public StateHolder() {
    StateStore store = new StateStore(21);
    state = store;
  }
}
