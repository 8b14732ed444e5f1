/*
 * Runs work handed over as an index plus two untyped arguments: each branch casts them to its own
 * types, then completes a pending result, runs one image-reference operation, settles a promise,
 * or drives a camera view. The image-reference branches open an ImageRef, perform a single
 * operation and report to the delegate on the main thread. They send success, a result string, or
 * the caught Throwable, and use closes the ref. The result-holder branch turns an OutOfMemoryError
 * during delivery into an error result. Throwables from other branches leave run uncaught.
 */
package unnamed

import io.gallero.sdk.common.ByteArrayJson
import io.gallero.sdk.common.toBase64
import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.CaptureSuccessCallback
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefClearParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefEncodeImageParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefFromEncodedBufferParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefHibernateParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefInfoParams

/**
 * Runs one of several deferred calls chosen by index; bridge and tokenWrapper must have the types
 * that index's branch casts to, or a ClassCastException is thrown. An index with no branch does
 * nothing.
 */
class DispatchTask(
    val index: Int,
    val bridge: Any?,
    val tokenWrapper: Any?,
) : Runnable {
    override fun run() {
        when (index) {
            6 -> {
                val methodResult = (this.bridge as MethodResultHolder).methodResult
                val value = this.tokenWrapper
                // Only an OutOfMemoryError raised while delivering the value becomes the
                // out_of_memory error; any other throwable from success propagates out of run.
                try {
                    methodResult.success(value)
                } catch (e: OutOfMemoryError) {
                    methodResult.error("out_of_memory", "Selected files are too large to load into memory.", null)
                }
            }
            20 -> {
                val sBImageRefClearParams = this.bridge as SBImageRefClearParams
                val delegate = this.tokenWrapper as SBResultDelegate
                try {
                    // use closes the ImageRef even when clear throws, and the catch reports that
                    // throwable instead of the success.
                    ImageRef(sBImageRefClearParams.uniqueUUID, true).use { imageRef ->
                        imageRef.clear()
                        SBResultDelegate.sendSuccessOnMainThread(delegate)
                    }
                } catch (t: Throwable) {
                    SBResultDelegate.sendFailureOnMainThread(delegate, t)
                }
            }
            21 -> {
                val hibernateParams = this.bridge as SBImageRefHibernateParams
                val delegate = this.tokenWrapper as SBResultDelegate
                try {
                    // getOrThrow turns a failed hibernate result into an exception, so it reaches
                    // the shared catch as a failure rather than being followed by a success.
                    ImageRef(hibernateParams.uniqueUUID, true).use { imageRef ->
                        imageRef.hibernate().getOrThrow()
                        SBResultDelegate.sendSuccessOnMainThread(delegate)
                    }
                } catch (t: Throwable) {
                    SBResultDelegate.sendFailureOnMainThread(delegate, t)
                }
            }
            22 -> {
                val imageInfo = this.bridge as SBImageRefInfoParams
                val delegate = this.tokenWrapper as SBResultDelegate
                try {
                    // The info result is sent as its toJson form; a failed result is thrown by
                    // getOrThrow and reported through the catch.
                    ImageRef(imageInfo.uniqueUUID, true).use { imageRef ->
                        val info = imageRef.info().getOrThrow()
                        SBResultDelegate.sendResultOnMainThread(delegate, info.toJson())
                    }
                } catch (t: Throwable) {
                    SBResultDelegate.sendFailureOnMainThread(delegate, t)
                }
            }
            23 -> {
                val encodeImage = this.bridge as SBImageRefEncodeImageParams
                val delegate = this.tokenWrapper as SBResultDelegate
                try {
                    // Encoding uses the options from the params, and the encoded bytes are sent
                    // back as Base64 text.
                    ImageRef(encodeImage.uniqueUUID, true).use { imageRef ->
                        val encoded = imageRef.encodeImage(encodeImage.options).getOrThrow()
                        SBResultDelegate.sendResultOnMainThread(delegate, encoded.toBase64())
                    }
                } catch (t: Throwable) {
                    SBResultDelegate.sendFailureOnMainThread(delegate, t)
                }
            }
            24 -> {
                val imageRef = this.bridge as SBImageRefFromEncodedBufferParams
                val delegate = this.tokenWrapper as SBResultDelegate
                try {
                    // The reverse of the encode branch: the Base64 buffer is decoded, loaded as a
                    // new ImageRef with the given options and returned serialized, and decoding
                    // errors land in the same catch.
                    ImageRef.fromEncodedBuffer(
                        ByteArrayJson.fromBase64(imageRef.buffer),
                        imageRef.options,
                    ).use { loaded ->
                        SBResultDelegate.sendResultOnMainThread(delegate, loaded.serialize())
                    }
                } catch (t: Throwable) {
                    SBResultDelegate.sendFailureOnMainThread(delegate, t)
                }
            }
            25 -> {
                // Here bridge holds the delegate and tokenWrapper the resolved value, unlike the
                // image branches where bridge holds params.
                val rsp: Any?
                rsp = this.bridge
                val bridgeB = this.tokenWrapper
                (rsp as SBResultDelegate).onResolvePromise(bridgeB)
            }
            26 -> {
                val functionReference: Any?
                functionReference = this.bridge
                // tokenWrapper must be an SBWrapperError, and onRejectPromise is called on
                // whatever thread runs this task.
                val cause = this.tokenWrapper
                (functionReference as SBResultDelegate).onRejectPromise(cause as SBWrapperError)
            }
            27 -> {
                // The captured picture's processing on the camera executor.
                CaptureSuccessCallback.processCapturedImage(
                    this.bridge as ImageProxy,
                    this.tokenWrapper as GalleroCameraXView
                )
            }
            // The bitmap is shown on the mock view from the thread running this task.
            28 -> {
                (this.bridge as GalleroMockCameraView).showFrameBitmap(this.tokenWrapper as Bitmap)
            }
        }
    }
}
