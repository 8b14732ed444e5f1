package unnamed;

/**
 * Picture state of the Camera 1 view.
 */
public enum CameraState {
    IDLE,
    PENDING_SHOOT,
    SHOOTING
}
