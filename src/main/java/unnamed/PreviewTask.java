package unnamed;

/**
 * Camera-thread preview step: mode 1 starts the preview, mode 2 stops it.
 */
public final class PreviewTask implements Runnable {
    public final FocusCameraView view;
    public final int mode;

    public PreviewTask(FocusCameraView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (this.mode == 1) {
            this.view.startPreviewSync();
        } else {
            this.view.stopPreviewSync();
        }
    }
}
