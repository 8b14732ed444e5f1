package io.gallero.sdk.ui.camera

import android.view.ScaleGestureDetector
import kotlin.math.max
import kotlin.math.min

/**
 * Handles the user's pinch-to-zoom gesture for the [GalleroCameraXView].
 *
 * @see ScaleGestureDetector
 */
internal class PinchToZoomScaleListener(
    private val view: GalleroCameraXView
) : ScaleGestureDetector.SimpleOnScaleGestureListener()
{
    override fun onScale(detector: android.view.ScaleGestureDetector): Boolean {
        view.camera?.let { camera ->
            val currentCameraZoom: Float = camera.cameraInfo.zoomState.value?.zoomRatio ?: 1F
            val scaleFactor: Float = detector.scaleFactor

            // Skip when already at a range edge and pinching further past it, or when the factor
            // is exactly 1. Returning true marks the event handled, so the detector does not keep
            // accumulating movement.
            if (
                ( // already at the minimum zoom ratio and we would like to zoom out
                    currentCameraZoom <= view.physicalZoomRange.minZoomRatio &&
                    scaleFactor < 1F
                ) ||
                ( // already at the maximum zoom ratio and we would like to zoom in
                    currentCameraZoom >= view.physicalZoomRange.maxZoomRatio &&
                    scaleFactor > 1F
                ) ||
                scaleFactor == 1F
            ) {
                // no-op, return from the method
                return true
            }

            // Scaling is relative to the current ratio: 2.0 pinched by 1.2 gives 2.4.
            val newCameraZoom: Float = currentCameraZoom * scaleFactor

            // Clamp to the tighter of the camera's reported range and the view's configured range.
            // A missing zoom state counts as 1.
            val upperBound: Float = min(
                camera.cameraInfo.zoomState.value?.maxZoomRatio ?: 1F,
                view.physicalZoomRange.maxZoomRatio
            )
            val lowerBound: Float = max(
                camera.cameraInfo.zoomState.value?.minZoomRatio ?: 1F,
                view.physicalZoomRange.minZoomRatio
            )

            if (newCameraZoom < lowerBound) {
                camera.cameraControl.setZoomRatio(lowerBound)
            } else if (newCameraZoom > upperBound) {
                camera.cameraControl.setZoomRatio(upperBound)
            } else {
                camera.cameraControl.setZoomRatio(newCameraZoom)
            }
            // setZoomRatio is asynchronous, so the reported value may still be the previous ratio.
            view.pinchToZoomListener?.onPinchedToValue(camera.cameraInfo.zoomState.value?.zoomRatio ?: 1F)
        }
        return true
    }
}
