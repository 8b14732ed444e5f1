package unnamed;

import io.gallero.sdk.ui.camera.AutoFocusListener;

/**
 * Autofocus and shutter events of the Camera 1 view: a picture waiting for focus is shot after
 * the view's delay; at the shutter the snap flash shows and the external capture callback is told
 * on the view thread.
 */
public final class CameraEventListener implements AutoFocusListener, ImageCaptureListener {
    public final Camera1CameraView view;

    public CameraEventListener(Camera1CameraView view) {
        this.view = view;
    }

    @Override
    public void onAutoFocusCompleted() {
        Camera1CameraView view = this.view;
        if (view.state == CameraState.PENDING_SHOOT) {
            view.postDelayed(() -> {
                if (view.state == CameraState.PENDING_SHOOT) {
                    view.shoot();
                }
            }, view.getDelayAfterFocusCompleteMs());
        }
    }

    @Override
    public void onImageCaptured() {
        Camera1CameraView view = this.view;
        view.snapAnimationView.post(new SnapFlashTask(view.snapAnimationView, 0));
        view.post(() -> {
            ImageCaptureListener captureCallback = view.captureCallback;
            if (captureCallback != null) {
                captureCallback.onImageCaptured();
            }
        });
    }
}
