/*
 * Receives CameraX still-capture results for GalleroCameraXView. On success it posts the shutter
 * feedback to the view's thread and hands the image to the view's camera executor. There, the
 * first plane's encoded bytes become a lazily loaded ImageRef that is passed to every picture
 * callback. On failure it logs the exception and reports the take-picture as cancelled.
 */
package io.gallero.sdk.ui.camera

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import io.gallero.sdk.image.BufferImageLoadOptions
import io.gallero.sdk.image.BufferLoadMode
import io.gallero.sdk.camera.SnapFlashView
import io.gallero.sdk.image.ImageRef

/**
 * An [ImageCapture.OnImageCapturedCallback] used in [GalleroCameraXView.tryTakePicture] method.
 *
 * @see ImageCapture
 */
internal class CaptureSuccessCallback(
    private val view: GalleroCameraXView
) : ImageCapture.OnImageCapturedCallback() {

    companion object {
        @JvmStatic
        private fun notifyCaptureSuccess(view: GalleroCameraXView) {
            // The flash is posted to flashView's own queue and runs only when snap animation is
            // enabled, while the capture callback is told either way.
            if (view.snapAnimationEnabled) {
                view.flashView.post {
                    SnapFlashView.showSnapFlash(view.flashView)
                }
            }
            view.captureCallback?.onImageCaptured()
            view.logger.d("GalleroCameraXView", "External CaptureCallback (no-param notifier-method) called.")
        }

        @JvmStatic
        internal fun processCapturedImage(image: ImageProxy, view: GalleroCameraXView) {
            // use closes the proxy once the ImageRef has been built from plane 0.
            val imageRef: ImageRef = image.use {
                ImageRef.fromEncodedBuffer(
                    encodedBuffer = image.planes[0].buffer,
                    options = BufferImageLoadOptions(
                        loadMode = BufferLoadMode.LAZY
                    )
                )
            }
            // Each callback receives the same ImageRef together with the rotation, the fallback
            // sizes and whether the capture was automatic.
            view.pictureCallbacks.forEach {
                it.onPictureTakenInternal(
                    imageRef,
                    image.imageInfo.rotationDegrees,
                    view.fallbackSizes,
                    view.capturedAutomatically
                )
            }
            view.logger.d("GalleroCameraXView", "'onPictureTaken' method for all pictureCallbacks called, image data passed.")
        }
    }

    override fun onCaptureSuccess(image: ImageProxy) {
        image.apply {
            // Once the executor is shut down, neither the UI notification nor the image processing
            // is scheduled.
            if (view.cameraExecutor.isShutdown) return
            view.post { notifyCaptureSuccess(view) }
            view.cameraExecutor.execute { processCapturedImage(image, view) }
        }
    }

    override fun onError(exception: ImageCaptureException) {
        view.logger.e("GalleroCameraXView", "Photo capture failed: ${exception.message}")
        view.logger.logException(exception)
        view.notifyTakePictureCancelled()
    }
}
