/*
 * Adapts the camera view interface onto a FrameLayout by delegating to whichever implementation a
 * subclass places in galleroCameraView. Nearly every method checks that a delegate exists and then
 * calls the same method on it, so the delegate must be assigned before the view is used. The few
 * members that skip the check fall back to null, zero or false instead. Detaching from the window
 * stops the delegate's preview unless stopCameraOnDetach has been cleared.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.gallero.sdk.camera.ZoomRange
import unnamed.CameraModule
import unnamed.CameraOpenCallback
import unnamed.ImageCaptureListener
import unnamed.LifecycleListener
import unnamed.FrameProcessor
import unnamed.IllegalStateLogger
import unnamed.PreviewMode
import unnamed.PictureTakenListener
import unnamed.PictureCallback

/**
 * Base view that forwards every camera call to galleroCameraView. Until that view is set, most
 * calls throw an IllegalStateException through IllegalStateLogger.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class GalleroCameraWrapper(
    context: Context,
    val attrs: AttributeSet
) : FrameLayout(context, attrs), io.gallero.sdk.ui.camera.IGalleroCameraView {

    /**
     * Public and mutable so a subclass can swap implementations; every forwarding call reads it
     * afresh, so a replacement takes effect on the next call.
     */
    var galleroCameraView: IGalleroCameraView? = null
    /**
     * When true, onDetachedFromWindow stops the delegate's preview; set it to false to leave the
     * camera running while this view is detached.
     */
    var stopCameraOnDetach = true

    override fun addCameraStateCallback(cameraStateCallback: LifecycleListener) {
        ensureCameraViewSet()
        // The ?. call is still needed after the check because a mutable class property cannot be
        // smart-cast to non-null; the same pattern repeats in every method below.
        galleroCameraView?.addCameraStateCallback(cameraStateCallback)
    }

    override fun addFrameHandler(frameHandler: FrameProcessor) {
        ensureCameraViewSet()
        galleroCameraView?.addFrameHandler(frameHandler)
    }

    override fun addPictureCallback(pictureCallback: PictureTakenListener) {
        ensureCameraViewSet()
        galleroCameraView?.addPictureCallback(pictureCallback)
    }

    override fun addTakePictureCallback(cameraTakePictureCallback: PictureCallback) {
        ensureCameraViewSet()
        galleroCameraView?.addTakePictureCallback(cameraTakePictureCallback)
    }

    override fun autoFocus() {
        ensureCameraViewSet()
        galleroCameraView?.autoFocus()
    }

    override fun continuousFocus() {
        ensureCameraViewSet()
        galleroCameraView?.continuousFocus()
    }

    override fun <T : FrameProcessor> getAttachedFrameHandler(clazz: Class<T>): T? {
        // There is no presence check here, so without a delegate this returns null, and callers
        // cannot tell a missing delegate from a handler that was never attached.
        return galleroCameraView?.getAttachedFrameHandler(clazz)
    }

    override var delayAfterFocusCompleteMs: Long
        get() = galleroCameraView?.delayAfterFocusCompleteMs ?: 0L
        set(value) {
            galleroCameraView?.delayAfterFocusCompleteMs = value
        }

    override fun isFlashEnabled(): Boolean {
        ensureCameraViewSet()

        // The false fallback covers the nullable type of the delegate read.
        return galleroCameraView?.isFlashEnabled() ?: false
    }

    /**
     * Throws an IllegalStateException through IllegalStateLogger when no camera view is set.
     */
    fun ensureCameraViewSet() {
        // Checks only that a delegate is present, not whether it is attached or its preview is
        // running.
        if (galleroCameraView == null) {
            IllegalStateLogger.illegalState("CameraView is not set")
        }
    }

    override fun lockMinFocusDistance(lock: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.lockMinFocusDistance(lock)
    }

    override fun lockToLandscape(lockPicture: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.lockToLandscape(lockPicture)
    }

    override fun lockToPortrait(lockPicture: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.lockToPortrait(lockPicture)
    }

    override fun onDetachedFromWindow() {
        // No presence check is made, so detaching a wrapper that never received a delegate does
        // not throw. The preview is stopped before the framework's own detach handling in super
        // runs.
        if (stopCameraOnDetach) {
            galleroCameraView?.stopPreview()
        }
        super.onDetachedFromWindow()
    }

    override fun removeCameraStateCallback(cameraStateCallback: LifecycleListener) {
        ensureCameraViewSet()
        galleroCameraView?.removeCameraStateCallback(cameraStateCallback)
    }

    override fun removeFrameHandler(frameHandler: FrameProcessor) {
        ensureCameraViewSet()
        galleroCameraView?.removeFrameHandler(frameHandler)
    }

    override fun removePictureCallback(pictureCallback: PictureTakenListener) {
        ensureCameraViewSet()
        galleroCameraView?.removePictureCallback(pictureCallback)
    }

    override fun removeTakePictureCallback(cameraTakePictureCallback: PictureCallback) {
        ensureCameraViewSet()
        galleroCameraView?.removeTakePictureCallback(cameraTakePictureCallback)
    }

    override fun restartPreview() {
        ensureCameraViewSet()
        galleroCameraView?.restartPreview()
    }

    override fun setAnalyzerFpsLimit(fps: Float) {
        ensureCameraViewSet()
        galleroCameraView?.setAnalyzerFpsLimit(fps)
    }

    override fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.setAutoFocusOnTouch(autoFocusOnTouch)
    }

    /**
     * Setters forward at once and nothing is cached, so a setting made before a delegate is
     * assigned is never replayed to it later.
     */
    override fun setCameraModule(cameraModule: CameraModule) {
        ensureCameraViewSet()
        galleroCameraView?.setCameraModule(cameraModule)
    }

    override fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback) {
        ensureCameraViewSet()
        galleroCameraView?.setCameraOpenCallback(cameraOpenCallback)
    }

    override fun setCaptureCallback(captureCallback: ImageCaptureListener?) {
        ensureCameraViewSet()
        galleroCameraView?.setCaptureCallback(captureCallback)
    }

    override fun setForceMaxSnappingQuality(enabled: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.setForceMaxSnappingQuality(enabled)
    }

    override fun setForceMaxSnappingSize(enabled: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.setForceMaxSnappingSize(enabled)
    }

    override fun setPhysicalZoom(zoomRatio: Float) {
        ensureCameraViewSet()
        galleroCameraView?.setPhysicalZoom(zoomRatio)
    }

    override fun setPhysicalZoomRange(zoomRange: ZoomRange) {
        ensureCameraViewSet()
        galleroCameraView?.setPhysicalZoomRange(zoomRange)
    }

    override fun setPreviewMode(mode: PreviewMode) {
        ensureCameraViewSet()
        galleroCameraView?.setPreviewMode(mode)
    }

    override fun setShutterSound(enabled: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.setShutterSound(enabled)
    }

    override fun setSnappingAutoAdjustment(enabled: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.setSnappingAutoAdjustment(enabled)
    }

    /**
     * The wrapper keeps no preview state of its own, so repeated start or stop calls reach the
     * delegate every time.
     */
    override fun startPreview() {
        ensureCameraViewSet()
        galleroCameraView?.startPreview()
    }

    override fun stopPreview() {
        ensureCameraViewSet()
        galleroCameraView?.stopPreview()
    }

    override fun takePicture(acquireFocus: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.takePicture(acquireFocus)
    }

    /**
     * The two-argument form additionally passes whether the capture was triggered automatically;
     * how either flag is used is left to the delegate.
     */
    override fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.takePicture(acquireFocus, isCapturedAutomatically)
    }

    override fun unlockOrientation() {
        ensureCameraViewSet()
        galleroCameraView?.unlockOrientation()
    }

    override fun useFlash(useFlash: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.useFlash(useFlash)
    }

    override fun usePinchToZoom(usePinchToZoom: Boolean) {
        ensureCameraViewSet()
        galleroCameraView?.usePinchToZoom(usePinchToZoom)
    }
}
