package unnamed;

/**
 * One picture request of the Camera 1 view, for the host's listeners.
 */
public final class CaptureRequest {
    public final CameraHostImpl host;
    /** The JPEG bytes are handed on as they come from the camera. */
    public boolean useBuffers;

    public CaptureRequest(CameraHostImpl host) {
        this.host = host;
    }
}
