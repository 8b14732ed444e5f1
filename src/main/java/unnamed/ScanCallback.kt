package unnamed

import android.graphics.Rect
import android.graphics.RectF
import io.gallero.sdk.image.ImageRef

/**
 * One camera frame as the camera views hand it to each [FrameProcessor]: the image, its size and
 * orientation, the scan area (the finder mapped into the image, null without a finder), the part
 * of the frame visible in the view (0..1 coordinates), two further ints the views pass as 0, the
 * camera module and whether the frame is mirrored.
 */
class ScanCallback(
    @JvmField val image: ImageRef,
    @JvmField val width: Int,
    @JvmField val height: Int,
    @JvmField val orientation: Int,
    @JvmField val bestScanAreaRect: Rect?,
    @JvmField val visibleAreaRect: RectF?,
    @JvmField val previewWidth: Int,
    @JvmField val previewHeight: Int,
    @JvmField val cameraModule: CameraModule,
    @JvmField val isMirrored: Boolean
)
