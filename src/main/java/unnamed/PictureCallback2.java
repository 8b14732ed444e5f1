package unnamed;

import io.gallero.sdk.camera.CaptureInfo;
import io.gallero.sdk.image.ImageRef;

import java.util.List;

/**
 * A picture listener that receives the picture with its orientation and capture flag as a
 * {@link CaptureInfo}.
 */
public abstract class PictureCallback2 implements PictureTakenListener {
    public abstract void onPictureTaken(ImageRef image, CaptureInfo captureInfo);

    @Override
    public void onPictureTakenInternal(ImageRef imageRef, int i, List list, boolean z) {
        onPictureTaken(imageRef, new CaptureInfo(i, z));
    }
}
