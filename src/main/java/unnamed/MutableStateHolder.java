/*
 * Wraps the given integer in an IntStateValue held as Compose runtime state.
 */
package unnamed;

public final class MutableStateHolder implements StateHolder {
    public final im2 state;

    public MutableStateHolder(int i) {
        this.state = androidx.compose.runtime.d.h(new IntStateValue(i));
    }
}
