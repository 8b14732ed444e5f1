package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PointF
import android.util.Size
import android.view.Display
import android.view.Surface
import androidx.camera.core.CameraInfo
import androidx.camera.core.DisplayOrientedMeteringPointFactory
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.camera.view.PreviewView
import io.gallero.sdk.exceptions.camera.CameraConfigurationException

/**
 * A [MeteringPointFactory] which converts points on distinct scale types of [PreviewView] to a [MeteringPoint].
 *
 * @param display The [Display] used for rotation.
 * @param cameraInfo The [CameraInfo] for determining if the sensor is rotated.
 * @param resolution The resolution of the source buffer.
 * @param scaleType The [PreviewView.ScaleType] assigned to [PreviewView]
 * @param viewWidth The width of [PreviewView]
 * @param viewHeight The height of [PreviewView]
 */
@SuppressLint("RestrictedApi")
internal class PreviewViewMeteringPointFactory(
    display: Display,
    cameraInfo: CameraInfo,
    resolution: Size?,
    private val scaleType: PreviewView.ScaleType,
    viewWidth: Int,
    viewHeight: Int
) : MeteringPointFactory() {

    /**
     * The view size is kept as a Float so that the scale and offset math below avoids integer
     * division.
     */
    val viewWidth: Float = viewWidth.toFloat()
    val viewHeight: Float = viewHeight.toFloat()
    private val hasResolution: Boolean
    private val scaledWidth: Float
    private val scaledHeight: Float
    private val meteringPointFactory: DisplayOrientedMeteringPointFactory?

    init {
        // A missing resolution or a non-positive view size disables conversion. convertPoint then
        // returns out-of-range points.
        val hasNoResolution = resolution == null || this.viewWidth <= 0.0f || this.viewHeight <= 0.0f
        this.hasResolution = !hasNoResolution
        if (hasNoResolution || resolution == null) {
            this.scaledHeight = 0f
            this.scaledWidth = 0f
            this.meteringPointFactory = null
        } else {
            var width: Int
            var height: Int
            // Decides from the display rotation and the screen shape whether the
            // resolution has to be swapped to match the view orientation.
            val rotation = display.rotation
            val point = Point()
            display.getRealSize(point)
            val screenWidth = point.x
            val screenHeight = point.y
            val isSensorRotated = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                    screenWidth < screenHeight
            val isOppositeSensorRotated =
                (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                        screenWidth >= screenHeight
            // For example, a phone at ROTATION_0 with a 1080x2340 screen has isSensorRotated true,
            // so the dimensions are swapped and a 1920x1080 buffer is treated as 1080x1920.
            val useOppositeDimension = if (isSensorRotated || isOppositeSensorRotated) {
                (display.rotation == Surface.ROTATION_0 || display.rotation == Surface.ROTATION_180)
            } else {
                (display.rotation == Surface.ROTATION_90 || display.rotation == Surface.ROTATION_270)
            }
            if (useOppositeDimension) {
                // Resolution is reporting dimensions in sensor's orientation.
                width = resolution.height
                height = resolution.width
            } else {
                width = resolution.width
                height = resolution.height
            }
            val scaleFactor: Float
            // FILL uses the larger factor so the image covers the view and overflows on one axis.
            // FIT uses the smaller factor so the whole image fits. For a 1080x1440 buffer in a
            // 1080x1920 view, the factors are 1.0 and 1.333: FILL scales to 1440x1920, and FIT
            // keeps 1080x1440.
            if (scaleType == PreviewView.ScaleType.FILL_CENTER || scaleType == PreviewView.ScaleType.FILL_START || scaleType == PreviewView.ScaleType.FILL_END) {
                scaleFactor =
                    Math.max(this.viewWidth / width.toFloat(), this.viewHeight / height.toFloat())
            } else if (scaleType == PreviewView.ScaleType.FIT_START || scaleType == PreviewView.ScaleType.FIT_CENTER || scaleType == PreviewView.ScaleType.FIT_END) {
                scaleFactor =
                    Math.min(this.viewWidth / width.toFloat(), this.viewHeight / height.toFloat())
            } else {
                // An unsupported scale type fails in the constructor rather than later, during
                // conversion.
                throw CameraConfigurationException("Unknown scale type $scaleType")
            }
            scaledWidth = width.toFloat() * scaleFactor
            scaledHeight = height.toFloat() * scaleFactor
            meteringPointFactory =
                DisplayOrientedMeteringPointFactory(display, cameraInfo, scaledWidth, scaledHeight)
        }
    }

    @SuppressLint("RestrictedApi")
    protected override fun convertPoint(x: Float, y: Float): PointF {
        // Valid metering coordinates lie in [0, 1], so (2, 2) yields an invalid point.
        if (!hasResolution) {
            // Since valid (x, y) in MetringPointFactory must be [0, 1], returns
            // an invalid MetringPoint.
            return PointF(2f, 2f)
        }
        val offsetX: Float
        val offsetY: Float
        if (scaleType == PreviewView.ScaleType.FILL_START || scaleType == PreviewView.ScaleType.FIT_START) {
            // The scaleFactor either equals to scaleX or scaleY since it has been
            // determined by const ScaleType.FILL_START or ScaleType.FIT_START.
            // Thus offsetX or offsetY is always 0.
            offsetX = 0f
            offsetY = 0f
        } else if (scaleType == PreviewView.ScaleType.FILL_CENTER || scaleType == PreviewView.ScaleType.FIT_CENTER) {
            // Centered content is offset by half of the overflow. In the FILL example, this gives
            // offsetX = (1440 - 1080) / 2 = 180 and offsetY = 0. For FIT the offsets are negative.
            offsetX = (scaledWidth - viewWidth) / 2f
            offsetY = (scaledHeight - viewHeight) / 2f
        } else if (scaleType == PreviewView.ScaleType.FILL_END || scaleType == PreviewView.ScaleType.FIT_END) {
            // END alignment pushes the content against the far edge, so the whole overflow becomes
            // the offset.
            offsetX = scaledWidth - viewWidth
            offsetY = scaledHeight - viewHeight
        } else {
            offsetX = 0f
            offsetY = 0f
        }
        val mp: MeteringPoint? =
            meteringPointFactory?.createPoint(x + offsetX, y + offsetY)

        return when (mp) {
            null -> PointF(0f, 0f)
            else -> PointF(mp.x, mp.y)
        }
    }
}
