package unnamed

/**
 * Selects the camera view a camera container creates.
 */
sealed class FrameConfig

/** The CameraX camera view. */
object DefaultFrameConfig : FrameConfig()

/** The Camera1 camera view. */
object Camera1FrameConfig : FrameConfig()

/** No camera view. */
object FrameConfigFallback : FrameConfig()

/**
 * The mock camera view: frames and pictures come from image files. [supplier] gives the frame
 * image path and the captured (picture) image path; with [reloadOnFileChange] the frame is read
 * again when its file changes.
 */
class MockFrameSource(
    private val supplier: () -> Pair<String?, String?>,
    val reloadOnFileChange: Boolean
) : FrameConfig() {
    /** The paths, read from the supplier on each access. */
    val params: Params
        get() = supplier().let { Params(it.first, it.second) }

    class Params(val previewImagePath: String?, val capturedImagePath: String?)
}

/**
 * The camera view type camera containers create; the mock camera setup replaces it.
 */
object CameraConfigHolder {
    @JvmField
    @Volatile
    var cameraViewType: FrameConfig = DefaultFrameConfig
}
