/*
 * Holds the view, success flag and camera of one autofocus result so that result can be posted as
 * a Runnable. run passes them unchanged to FocusCameraView.handleAutoFocusResult.
 */
package unnamed;

import android.hardware.Camera;

/**
 * Hands an autofocus result to FocusCameraView on the view thread.
 */
public final class AutoFocusResultTask implements Runnable {
    public final FocusCameraView view;
    public final boolean success;
    public final Camera camera;

    public AutoFocusResultTask(FocusCameraView view, boolean success, Camera camera) {
        this.view = view;
        this.success = success;
        this.camera = camera;
    }

    @Override
    public void run() {
        FocusCameraView.handleAutoFocusResult(this.view, this.success, this.camera);
    }
}
