package unnamed

/**
 * The camera (lens facing) a camera view opens.
 */
enum class CameraModule {
    BACK,
    FRONT
}
