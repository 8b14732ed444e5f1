package unnamed;

import android.hardware.Camera;

/**
 * Logs the zoom index in effect after a zoom request; mode 0 optical, 1 absolute zoom.
 */
public final class ZoomCompletion implements Runnable {
    public final FocusCameraView view;
    public final Camera camera;
    public final int mode;

    public ZoomCompletion(FocusCameraView view, Camera camera, int mode) {
        this.view = view;
        this.camera = camera;
        this.mode = mode;
    }

    @Override
    public void run() {
        this.view.logger.d("Camera", (this.mode == 0 ? "optical" : "absolute") + " zoom index " + this.camera.getParameters().getZoom());
    }
}
