/*
 * Declares the settings a camera view accepts: focus locking, touch focus and post-focus delay,
 * analyzer frame-rate limit, camera module, orientation and preview modes, snapping quality and
 * size, physical zoom range and ratio, and shutter sound. It has no behaviour of its own, so
 * defaults and accepted ranges are up to each implementer.
 */
package io.gallero.sdk.ui

import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import unnamed.CameraModule
import unnamed.PreviewMode

internal interface ICameraViewConfiguration {
    var delayAfterFocusCompleteMs: Long
    fun lockMinFocusDistance(lock: Boolean)
    fun setAnalyzerFpsLimit(fps: Float)
    fun setAutoFocusOnTouch(enabled: Boolean)
    fun setCameraModule(cameraModule: CameraModule)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
    fun setCameraPreviewMode(cameraPreviewMode: PreviewMode)
    fun setForceMaxSnappingQuality(enabled: Boolean)
    fun setForceMaxSnappingSize(enabled: Boolean)
    fun setPhysicalZoomRange(zoomRange: ZoomRange)
    fun setPhysicalZoomRatio(zoomRatio: Float)
    fun setShutterSound(enabled: Boolean)
}
