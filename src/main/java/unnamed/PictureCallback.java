package unnamed;

/**
 * Told when a picture is requested from a camera view and when such a request is cancelled.
 */
public interface PictureCallback {
    void onTakePictureRequested();

    void onTakePictureCancelled();
}
