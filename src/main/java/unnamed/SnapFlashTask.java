/*
 * A Runnable that calls one of two static SnapFlashView operations on the view it holds, picked by
 * the mode fixed at construction.
 */
package unnamed;

import io.gallero.sdk.camera.SnapFlashView;

/**
 * Mode 0 shows the snap flash, any other mode stops it.
 */
public final class SnapFlashTask implements Runnable {
    public final SnapFlashView view;
    public final int mode;

    public SnapFlashTask(SnapFlashView view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (this.mode == 0) {
            SnapFlashView.showSnapFlash(this.view);
        } else {
            SnapFlashView.stopSnapAnimation(this.view);
        }
    }
}
