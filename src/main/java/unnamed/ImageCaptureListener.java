package unnamed;

/**
 * Told when a camera view has captured the image of a requested picture.
 */
public interface ImageCaptureListener {
    void onImageCaptured();
}
