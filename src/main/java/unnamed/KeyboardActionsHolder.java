/*
 * Holds keyboard actions and a focus requester that are set after construction, alongside a
 * disposable handle fixed at creation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardActionsHolder implements KeyboardActionsProvider {
    public KeyboardActions keyboardActions;
    public FocusRequesterHolder focusRequester;
    public final DisposableHandle state;

    public KeyboardActionsHolder(DisposableHandle state) {
        this.state = state;
    }

    /**
     * Reading before keyboardActions is assigned throws Kotlin's uninitialized-property error
     * naming keyboardActions; the throw null after that call is never reached.
     */
    public final KeyboardActions requireKeyboardActions() {
        KeyboardActions keyboardActions = this.keyboardActions;
        if (keyboardActions == null) {
            Intrinsics.throwUninitializedProperty("keyboardActions");
            throw null;
        }
        return keyboardActions;
    }
}
