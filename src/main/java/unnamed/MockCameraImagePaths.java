package unnamed;

/**
 * The frame image path and the captured (picture) image path of a mock camera.
 */
public interface MockCameraImagePaths {
    String getFrameImagePath();

    String getCapturedImagePath();
}
