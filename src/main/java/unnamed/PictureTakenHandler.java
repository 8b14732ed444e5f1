package unnamed;

import io.gallero.sdk.image.ImageRef;

import java.util.List;

/**
 * Ends a picture of the Camera 1 view: the view goes back to IDLE and restarts the preview the
 * camera stopped for the picture.
 */
public final class PictureTakenHandler implements PictureTakenListener {
    public final Camera1CameraView view;

    public PictureTakenHandler(Camera1CameraView view) {
        this.view = view;
    }

    @Override
    public void onPictureTakenInternal(ImageRef imageRef, int orientation, List list, boolean capturedAutomatically) {
        this.view.state = CameraState.IDLE;
        this.view.startPreview();
    }
}
