/*
 * Sets a camera's zoom index on the shared camera handler thread. With smooth zoom, it registers a
 * zoom listener, starts the animation, and runs onComplete when the listener reports that it
 * stopped. Otherwise it writes the zoom parameter and runs onComplete at once. onComplete is read
 * only when the posted work runs.
 */
package unnamed;

import android.hardware.Camera;

/**
 * Zooms a camera to a zoom index (smoothly where the camera can), then runs onComplete.
 */
public final class ZoomRequest {
    public final Camera camera;
    public final int level;
    public Runnable onComplete;

    public ZoomRequest(Camera camera, int level) {
        this.camera = camera;
        this.level = level;
    }

    public void execute() {
        // Every camera call here runs on the camera handler's thread, not on the caller's thread.
        BaseCameraView.cameraHandler.post(() -> {
            if (this.camera == null) {
                return;
            }
            try {
                Camera.Parameters params = this.camera.getParameters();
                if (params.isSmoothZoomSupported()) {
                    this.camera.setZoomChangeListener((zoomValue, stopped, cam) -> {
                        if (stopped && this.onComplete != null) {
                            this.onComplete.run();
                        }
                    });
                    this.camera.startSmoothZoom(this.level);
                    // Returning here keeps onComplete from running before the animation ends; for
                    // smooth zoom only the listener runs it.
                    return;
                } else {
                    params.setZoom(this.level);
                    this.camera.setParameters(params);
                }
                if (this.onComplete != null) {
                    this.onComplete.run();
                }
            } catch (RuntimeException e) {
                // A RuntimeException from the camera is logged and swallowed, so onComplete is
                // then never run.
                android.util.Log.e("Camera", "Could not zoom", e);
            }
        });
    }
}
