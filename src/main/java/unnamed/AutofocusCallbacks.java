/*
 * The private constructor leaves one shared INSTANCE, used wherever an AutoFocusListener is
 * required but completion needs no handling.
 */
package unnamed;

import io.gallero.sdk.ui.camera.AutoFocusListener;

/**
 * The autofocus listener that does nothing.
 */
public final class AutofocusCallbacks implements AutoFocusListener {
    public static final AutofocusCallbacks INSTANCE = new AutofocusCallbacks();

    private AutofocusCallbacks() {
    }

    @Override
    public void onAutoFocusCompleted() {
    }
}
