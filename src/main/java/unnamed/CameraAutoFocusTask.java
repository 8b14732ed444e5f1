/*
 * Defers one action on a FocusCameraView so a thread or handler can run it later: starting
 * auto-focus, refreshing the preview or releasing the camera. For auto-focus the view is passed as
 * its own callback, and its autoFocusing flag is set only after autoFocus returns normally.
 */
package unnamed;

import android.hardware.Camera;
import android.util.Log;

/**
 * Runs one of the camera view's actions chosen by {@code mode}; mode 0 starts auto-focus.
 */
public final class CameraAutoFocusTask implements Runnable {
    public final FocusCameraView target;
    public final int mode;

    @Override
    public final void run() {
        int mode = this.mode;
        FocusCameraView target = this.target;
        switch (mode) {
            case 0:
                // Auto-focus is tried only while the preview runs and a camera is held; otherwise
                // this mode does nothing.
                if (target.previewRunning) {
                    Camera camera = target.camera;
                    if (camera != null) {
                        try {
                            camera.autoFocus(target);
                            target.autoFocusing = true;
                        } catch (RuntimeException e) {
                            // The RuntimeException is logged, not rethrown, so autoFocusing keeps
                            // its old value.
                            Log.e(CameraAutoFocusTask.class.getSimpleName(), "Could not auto focus?", e);
                        }
                    }
                }
                return;
            case 1:
                target.refreshPreview();
                return;
            // Every mode other than 0 and 1, such as 2 or -1, releases the camera.
            default:
                target.releaseCamera();
                return;
        }
    }

    public CameraAutoFocusTask(FocusCameraView target, int mode) {
        this.mode = mode;
        this.target = target;
    }
}
