/*
 * Wraps one UseCaseCameraRequestControlImpl and a selector so that a static method of that class
 * can be passed as a no-argument Kotlin function.
 */
package unnamed;

import androidx.camera.camera2.impl.UseCaseCameraRequestControlImpl;

import kotlin.jvm.functions.Function0;

public final class ControlInvoker implements Function0 {

    public final int action;
    public final UseCaseCameraRequestControlImpl impl;

    public ControlInvoker(UseCaseCameraRequestControlImpl impl, int which) {
        this.action = which;
        this.impl = impl;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                return UseCaseCameraRequestControlImpl.c(this.impl);
            case 1:
                return UseCaseCameraRequestControlImpl.a(this.impl);
            // Any action value other than 0 or 1, including negatives, reaches b.
            default:
                return UseCaseCameraRequestControlImpl.b(this.impl);
        }
    }
}
