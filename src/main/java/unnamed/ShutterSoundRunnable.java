package unnamed;

/**
 * Mode 1 turns the shutter sound of the camera view on or off.
 */
public final class ShutterSoundRunnable implements Runnable {
    public final int mode;
    public final FocusCameraView view;
    public final boolean on;

    public ShutterSoundRunnable(int mode, FocusCameraView view, boolean on) {
        this.mode = mode;
        this.view = view;
        this.on = on;
    }

    @Override
    public void run() {
        if (this.mode == 1) {
            BaseCameraView.cameraHandler.post(() -> this.view.setShutterSoundSync(this.on));
        }
    }
}
