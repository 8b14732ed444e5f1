/*
 * Runnable that defers a two-int call on a CameraX object, choosing the call by a kind code fixed
 * at construction.
 */
package unnamed;

import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.view.CameraController;

public final class DeferredCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final int arg1;
    public final int arg2;

    /**
     * The argument order is target, arg1, arg2, with kind last, unlike the order of the fields.
     */
    public DeferredCallback(Object target, int arg1, int arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int i = this.kind;
        int i2 = this.arg2;
        int i3 = this.arg1;
        Object obj = this.target;
        // Kind 0 casts the target to CameraController; any other kind casts it to SurfaceEdge, so
        // a target of the wrong type fails with ClassCastException.
        switch (i) {
            case 0:
                CameraController.d((CameraController) obj, i3, i2);
                return;
            default:
                SurfaceEdge.c((SurfaceEdge) obj, i3, i2);
                return;
        }
    }
}
