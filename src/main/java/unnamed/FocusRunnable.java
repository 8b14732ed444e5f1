package unnamed;

/**
 * View-thread step of FocusCameraView: 0 resets the focus, 1 and 6 hide the focus square, 2 starts
 * an autofocus, 3 follows the camera open (tells the open callback and starts the preview), 4 and 5
 * apply the optical and the absolute zoom.
 */
public final class FocusRunnable implements Runnable {
    public final FocusCameraView view;
    public final int mode;

    public FocusRunnable(FocusCameraView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        FocusCameraView view = this.view;
        switch (this.mode) {
            case 0:
                view.resetFocus();
                return;
            case 2:
                FocusCameraView.startAutoFocus(view);
                return;
            case 3:
                view.previewStarted = true;
                view.cameraOpenCallback.onCameraOpened();
                BaseCameraView.cameraHandler.post(new PreviewTask(view, 1));
                return;
            case 4:
                FocusCameraView.runOpticalZoom(view);
                return;
            case 5:
                FocusCameraView.runAbsoluteZoom(view);
                return;
            default:
                view.focusRect = null;
                view.invalidate();
        }
    }
}
