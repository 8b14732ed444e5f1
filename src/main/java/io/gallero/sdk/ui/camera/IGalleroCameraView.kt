package io.gallero.sdk.ui.camera

import io.gallero.sdk.camera.ZoomRange
import unnamed.CameraModule
import unnamed.CameraOpenCallback
import unnamed.FrameProcessor
import unnamed.ImageCaptureListener
import unnamed.LifecycleListener
import androidx.lifecycle.LifecycleOwner
import unnamed.PictureCallback
import unnamed.PictureTakenListener
import unnamed.PreviewMode

/**
 * Provides a basic interface to communicate with a camera view (including [GalleroCameraXView]).
 */
interface IGalleroCameraView {
    /**
     * This is the contract only. How the delay is applied after a focus completes is left to the
     * implementation.
     */
    var delayAfterFocusCompleteMs: Long

    var lifecycleOwner: LifecycleOwner?

    var supportedZoomRange: ZoomRange

    /**
     * Sets [CameraModule] for communication with camera hardware.
     */
    fun setCameraModule(cameraModule: CameraModule)

    /**
     * Set a [CameraOpenCallback] to receive open/close callbacks and exceptions.
     */
    fun setCameraOpenCallback(cameraOpenCallback: CameraOpenCallback)

    /**
     * Sets whether the camera should focus on touch events.
     */
    fun setAutoFocusOnTouch(autoFocusOnTouch: Boolean)

    /**
     * Tells the camera to focus
     */
    fun autoFocus()

    /**
     * Switches the camera to continuous focus.
     */
    fun continuousFocus()

    /**
     * Checks if the camera's flash is enabled.
     *
     * @returns true if the flash is on (and activated).
     */
    fun isFlashEnabled(): Boolean

    /**
     * Stops the camera stream.
     */
    fun stopPreview()

    /**
     * Restarts the camera preview after a previous [stopPreview] call.
     */
    fun restartPreview()

    /**
     * Adds a frame handler, which will get notified about new frames.
     *
     * @param frameHandler the handler to register
     */
    fun addFrameHandler(frameHandler: FrameProcessor)

    /**
     * Removes a specific registered [frameHandler]
     */
    fun removeFrameHandler(frameHandler: FrameProcessor)

    /**
     * Returns attached FrameHandler
     */
    fun <T : FrameProcessor> getAttachedFrameHandler(clazz: Class<T>): T?

    /**
     * Activates or deactivates the flash of the camera.
     */
    fun useFlash(useFlash: Boolean)

    /**
     * Adds a callback, which will get notified when a picture has been snapped.
     */
    fun addPictureCallback(pictureCallback: PictureTakenListener)

    /**
     * Removes a specific callback.
     */
    fun removePictureCallback(pictureCallback: PictureTakenListener)

    /**
     * Sets a callback, which will be get notified when a picture is being taken.
     */
    fun setCaptureCallback(captureCallback: ImageCaptureListener?)

    /**
     * Adds a callback, which will get notified about the camera state.
     */
    fun addCameraStateCallback(cameraStateCallback: LifecycleListener)

    /**
     * Removes a specific callback.
     */
    fun removeCameraStateCallback(cameraStateCallback: LifecycleListener)

    /**
     * Sets a callback, which will get notified about picture on snap.
     */
    fun addTakePictureCallback(cameraTakePictureCallback: PictureCallback)

    /**
     * Removes a specific callback.
     */
    fun removeTakePictureCallback(cameraTakePictureCallback: PictureCallback)

    /**
     * Sets whether a shutter sound should be played when a picture is taken.
     *
     * @param enabled whether the sound is played.
     */
    fun setShutterSound(enabled: Boolean)

    /**
     * Sets PreviewMode, which can be: FIT_IN - the pictures will be adjusted to fit the previews size; FILL_IN - scales the pictures
     * to fill the view.
     */
    fun setPreviewMode(mode: PreviewMode)

    /**
     * Sets auto adjustment for snapping.
     *
     * @param enabled whether snapped images are adjusted.
     */
    fun setSnappingAutoAdjustment(enabled: Boolean)

    /**
     * Forces snapping in the maximum possible size.
     */
    fun setForceMaxSnappingSize(enabled: Boolean)

    /**
     * Forces snapping in the highest possible quality.
     */
    fun setForceMaxSnappingQuality(enabled: Boolean)

    /**
     * Instructs the camera view to ignore orientation changes.
     */
    fun unlockOrientation()

    /**
     * Instructs the camera view to stay in portrait orientation.
     *
     * @param lockPicture Set to true if it is necessary that the first picture taken after this method call is also in portrait orientation. If false, only the preview will be restricted to the portrait orientation.
     */
    fun lockToPortrait(lockPicture: Boolean)

    /**
     * Instructs the camera view to stay in landscape orientation.
     *
     * @param lockPicture Set to true if it is necessary that the first picture taken after this method call is also in landscape orientation. If false, only the preview will be restricted to the landscape orientation.
     */
    fun lockToLandscape(lockPicture: Boolean)

    /**
     * Enables or disables zooming with the pinch gesture.
     *
     * @param usePinchToZoom enables or disables the pinch to zoom property.
     */
    fun usePinchToZoom(usePinchToZoom: Boolean)

    /**
     * This callback is called after every zoom change
     */
    var pinchToZoomListener: GalleroCameraXView.PinchToZoomCallback?

    /**
     * Starts the camera preview.
     */
    fun startPreview()

    /**
     * Lock the minimum focus distance
     *
     * @param lock true to enable, false to disable
     */
    fun lockMinFocusDistance(lock: Boolean)

    /**
     * This is the same capture as the two-argument overload, without the automatic-capture flag.
     */
    fun takePicture(acquireFocus: Boolean)

    /**
     * isCapturedAutomatically is passed through with the capture, so implementations can tell
     * these captures apart from the others.
     */
    fun takePicture(acquireFocus: Boolean, isCapturedAutomatically: Boolean)

    /**
     * Shows an animation of an existing shot.
     *
     * @param enabled `true` if animation should be shown, `false` otherwise
     */
    fun isSnapAnimationEnabled(enabled: Boolean)

    /**
     * This is a switch only; the interface defines no frame size of its own.
     */
    fun setSquareFrameSizeEnabled(enabled: Boolean)

    fun setLiveScannerResolution(scannerResolution: CameraLiveScannerResolution)

    /**
     * This is a limit on the analyzer frame rate, given in frames per second as a Float.
     */
    fun setAnalyzerFpsLimit(fps: Float)

    fun setPhysicalZoom(zoomLevel: Float)

    /**
     * This range is set independently of supportedZoomRange, and nothing in this interface ties
     * the two together.
     */
    fun setPhysicalZoomRange(zoomRange: ZoomRange)

}
