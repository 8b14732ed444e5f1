package unnamed;

/**
 * Cancels a running autofocus; posted on the camera thread.
 */
public final class ClearFocusTask implements Runnable {
    public final FocusCameraView view;
    public final int mode;

    public ClearFocusTask(FocusCameraView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        this.view.cancelAutoFocus();
    }
}
