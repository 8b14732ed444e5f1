/*
 * Turns an integer operation id plus JSON arguments into one ImageRef action, which runs when the
 * task object is invoked as a plain function. Every handler first deserializes the arguments into
 * its own params class. The release, upgrade, acquire and read-data handlers finish on the calling
 * thread and post their value through SBResultDelegate.sendResultOnMainThread, while the rest
 * queue a DispatchTask or DispatchRunnable2 on SBWrapper.threadPool with a numeric code and leave
 * the reply to that task. No exception is caught here, so a failure in deserializing, path checks
 * or synchronous work propagates out of invoke. The mock camera branch instead writes shared state
 * in CameraConfigHolder and then signals success.
 */
package unnamed

import android.util.Base64
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.extensions.deserialize
import io.gallero.sdk_wrapper.extensions.toValidUri
import io.gallero.sdk_wrapper.extensions.toImageRef
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefClearParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefDeserializeParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefEncodeImageParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefFromEncodedBufferParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefFromFileUriParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefHibernateParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefInfoParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefReleaseParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefSaveImageParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefSerializeParams
import io.gallero.sdk_wrapper.operations.image_operations.SBReadImageDataParams
import io.gallero.sdk_wrapper.operations.mock.SBMockCameraArguments
import io.gallero.sdk_wrapper.operations.mock.SBMockCameraImagePaths
import org.json.JSONObject

/**
 * Dispatches ImageRef bridge operations and the mock camera setup by operation id.
 *
 * Each case deserializes the incoming arguments into its params type and either
 * answers through the given [SBResultDelegate] directly or hands the work to the
 * wrapper's thread pool.
 */
internal class ImageRefBridgeTask(
    private val operationId: Int,
    private val resultDelegate: SBResultDelegate,
    private val arguments: JSONObject
) : () -> Unit {

    override operator fun invoke() {
        // Ids 0 to 10 each select one handler, and any other value, such as 11 or -1, falls
        // through to the mock camera setup, so a new operation needs its own branch before else.
        when (operationId) {
            0  -> handleReadImageData()
            1  -> handleReleaseStrongReference()
            2  -> handleHibernate()
            3  -> handleUpgradeSerializedReference()
            4  -> handleFromEncodedBuffer()
            5  -> handleAcquireSerializedReference()
            6  -> handleSaveImage()
            7  -> handleInfo()
            8  -> handleClear()
            9  -> handleEncodeImage()
            10 -> handleFromFileUri()
            else -> handleMockCamera()
        }
    }

    private fun handleReadImageData() {
        // The URI is validated and turned into an ImageRef, and use closes that ref once
        // encodeImage returns, even when getOrThrow rethrows a failed result; only the encoded
        // bytes leave the block.
        arguments.deserialize(SBReadImageDataParams::class.java)
            .imageFileUri
            .toValidUri()
            .toImageRef()
            .use { it.encodeImage().getOrThrow() }
            .let { imageData ->
                Base64.encodeToString(imageData, Base64.DEFAULT).also {
                    // The DEFAULT flag keeps padding and line breaks, so every 3 input bytes
                    // become 4 characters and longer output arrives split across lines.
                    SBResultDelegate.sendResultOnMainThread(resultDelegate, it)
                }
            }
    }

    private fun handleReleaseStrongReference() {
        // The UUID from the params goes straight to ImageRef's static release call, and whatever
        // that call returns is sent as the result on the main thread.
        arguments.deserialize(SBImageRefReleaseParams::class.java)
            .let { ImageRef.releaseStrongReference(it.uniqueUUID) }
            .also { SBResultDelegate.sendResultOnMainThread(resultDelegate, it) }
    }

    private fun handleHibernate() {
        arguments.deserialize(SBImageRefHibernateParams::class.java)
            .also {
                // The work is queued, so this method returns before the hibernate runs;
                // DispatchTask gets the params and the delegate and answers through the delegate
                // itself.
                SBWrapper.threadPool.execute(
                    DispatchTask(21, it, resultDelegate)
                )
            }
    }

    private fun handleUpgradeSerializedReference() {
        arguments.deserialize(SBImageRefDeserializeParams::class.java)
            .let { ImageRef.upgradeSerializedReference(it.uniqueUUID) }
            .let { SBResultDelegate.sendResultOnMainThread(resultDelegate, it) }
    }

    private fun handleFromEncodedBuffer() {
        arguments.deserialize(SBImageRefFromEncodedBufferParams::class.java)
            .also {
                SBWrapper.threadPool.execute(
                    DispatchTask(24, it, resultDelegate)
                )
            }
    }

    private fun handleAcquireSerializedReference() {
        arguments.deserialize(SBImageRefSerializeParams::class.java)
            .let { ImageRef.acquireSerializedReference(it.uniqueUUID) }
            .also { SBResultDelegate.sendResultOnMainThread(resultDelegate, it) }
    }

    private fun handleSaveImage() {
        arguments.deserialize(SBImageRefSaveImageParams::class.java)
            .also { params ->
                // Validate the path up-front so invalid input surfaces as an error
                // on the caller thread.
                val savePath = params.path.toValidUri().path
                    ?: throw SBWrapperError.InvalidPath(params.path)
                // Only the checked path string travels with the params, and the argument order
                // here, params before path with code 21, differs from handleFromFileUri.
                SBWrapper.threadPool.execute(
                    DispatchRunnable2(params, resultDelegate, savePath, 21)
                )
            }
    }

    private fun handleInfo() {
        arguments.deserialize(SBImageRefInfoParams::class.java)
            .also {
                SBWrapper.threadPool.execute(
                    DispatchTask(22, it, resultDelegate)
                )
            }
    }

    private fun handleClear() {
        arguments.deserialize(SBImageRefClearParams::class.java)
            .also {
                SBWrapper.threadPool.execute(
                    DispatchTask(20, it, resultDelegate)
                )
            }
    }

    private fun handleEncodeImage() {
        arguments.deserialize(SBImageRefEncodeImageParams::class.java)
            .also {
                SBWrapper.threadPool.execute(
                    DispatchTask(23, it, resultDelegate)
                )
            }
    }

    private fun handleFromFileUri() {
        arguments.deserialize(SBImageRefFromFileUriParams::class.java)
            .also { params ->
                // Validate up-front so invalid input raises on the caller thread.
                val imageUri = params.uri.toValidUri().path
                    ?: throw SBWrapperError.InvalidPath(params.uri)
                // Here the path taken from the URI comes first and the code is 22, the reverse of
                // handleSaveImage's argument order.
                SBWrapper.threadPool.execute(
                    DispatchRunnable2(imageUri, params, resultDelegate, 22)
                )
            }
    }

    private fun handleMockCamera() {
        arguments.deserialize(SBMockCameraArguments::class.java).let { argument ->
            val frameImage = argument.frameImagePath
            val capturedImage = argument.capturedImagePath
            // The captured image falls back to the frame image when no captureFileUri is given.
            val paths = SBMockCameraImagePaths(frameImage, capturedImage)
            // This overwrites the shared cameraViewType for every later reader, and the lambda
            // returns the same frame and captured paths on each call because paths is built once
            // here.
            CameraConfigHolder.cameraViewType = MockFrameSource(
                { paths.frameImagePath to paths.capturedImagePath },
                argument.refreshOnEachFrame
            )
            // Success is sent only after the holder is updated, so a caller reacting to it already
            // finds the mock source in place.
            SBResultDelegate.sendSuccessOnMainThread(resultDelegate)
        }
    }
}
