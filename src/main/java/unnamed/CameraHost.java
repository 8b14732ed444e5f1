package unnamed;

/**
 * The settings and callbacks a camera view consults (see CameraHostImpl).
 */
public interface CameraHost {
}
