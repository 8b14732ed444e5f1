package unnamed

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.print.PrintJobInfo
import android.view.Surface

import androidx.camera.camera2.impl.MeteringRepeating
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.MetadataImageReader
import androidx.camera.core.Preview
import androidx.camera.core.SessionConfig
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
import androidx.camera.core.imagecapture.ProcessingNode
import androidx.camera.core.imagecapture.ProcessingRequest
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.Observable
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.video.Recorder
import androidx.camera.video.VideoOutput

import io.gallero.sdk.common.ByteArrayJson
import io.gallero.sdk.common.toBase64
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.ui.camera.`GalleroCameraXView$tryTakePicture$1$1`
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefClearParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefEncodeImageParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefFromEncodedBufferParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefHibernateParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefInfoParams

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

/**
 * Runs one of several deferred calls chosen by index; bridge and tokenWrapper must have the types
 * that index's branch casts to, or a ClassCastException is thrown.
 */
class DispatchTask(
    val index: Int,
    val bridge: Any?,
    val tokenWrapper: Any?,
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                LifecycleCamera.a(
                    this.bridge as ResolvedFeatureGroup,
                    this.tokenWrapper as SessionConfig
                )
            }
            1 -> {
                LiveDataObservable.e(this.bridge as LiveDataObservable<*>, this.tokenWrapper as Observable.Observer<*>)
            }
            2 -> {
                LiveDataObservable.f(this.bridge as LiveDataObservable<*>, this.tokenWrapper as FutureCompleter)
            }
            3 -> {
                LiveDataObservable.b(this.bridge as Map.Entry<*, *>, this.tokenWrapper as LiveDataObservable.Result<*>)
            }
            4 -> {
                MetadataImageReader.a(
                    this.bridge as MetadataImageReader,
                    this.tokenWrapper as ImageReaderProxy.OnImageAvailableListener
                )
            }
            5 -> {
                MeteringRepeating.b(this.bridge as Surface, this.tokenWrapper as SurfaceTexture)
            }
            6 -> {
                val methodResult = (this.bridge as MethodResultHolder).methodResult
                val value = this.tokenWrapper
                // An OutOfMemoryError while delivering the value is reported to the same result as
                // an "out_of_memory" error instead of escaping the runnable.
                try {
                    methodResult.success(value)
                } catch (e: OutOfMemoryError) {
                    methodResult.error("out_of_memory", "Selected files are too large to load into memory.", null)
                }
            }
            7 -> {
                Preview.c(this.bridge as Preview.SurfaceProvider, this.tokenWrapper as SurfaceRequest)
            }
            8 -> {
                Preview.b(this.bridge as Preview, this.tokenWrapper as CameraInternal)
            }
            9 -> {
                val printRequest = this.bridge as SDKPrintRequest
                val anchorNorth = this.tokenWrapper as BooleanArray
                val listener = printRequest.listener
                val printResult = true
                // A request with no print job is treated as failed.
                val state = printRequest.printJob?.let { it.info.state } ?: PrintJobInfo.STATE_FAILED
                // Queued, started or blocked jobs match no branch, so the listener is not called
                // and the flag keeps its value.
                when (state) {
                    PrintJobInfo.STATE_COMPLETED -> {
                        listener.onPrintResult(printRequest, true, null)
                        // Every terminal state stores false in the shared flag (the negation of
                        // printResult), whether or not the job succeeded.
                        anchorNorth[0] = !printResult
                    }
                    PrintJobInfo.STATE_CANCELED -> {
                        listener.onPrintResult(printRequest, false, null)
                        anchorNorth[0] = !printResult
                    }
                    PrintJobInfo.STATE_FAILED -> {
                        listener.onPrintResult(printRequest, false, "Unable to print")
                        anchorNorth[0] = !printResult
                    }
                }
            }
            10 -> {
                val printRequest = this.bridge as SDKPrintRequest
                val exception = this.tokenWrapper as Exception
                val listener = printRequest.listener
                val printJob = printRequest.printJob
                // Success is reported only when a job exists and is completed; the exception
                // message goes to the listener either way.
                val state = (printJob?.isCompleted)?: false
                listener.onPrintResult(printRequest, state, exception.message)

            }
            11 -> {
                ProcessingNode.i(
                    this.bridge as ProcessingRequest,
                    this.tokenWrapper as ImageCaptureException,
                )
            }
            12 -> {
                ProcessingNode.d(
                    this.bridge as ProcessingRequest,
                    this.tokenWrapper as ImageProxy,
                )
            }
            13 -> {
                ProcessingNode.a(
                    this.bridge as ProcessingRequest,
                    (this.tokenWrapper as ImageCapture.OutputFileResults),
                )
            }
            14 -> {
                ProcessingNode.b(
                    this.bridge as ProcessingRequest,
                    this.tokenWrapper as Bitmap,
                )
            }
            15 -> {
                val executor = this.bridge as Executor
                Recorder.d(this.tokenWrapper as Runnable, executor)
            }
            16 -> {
                Recorder.g(
                    this.bridge as Recorder,
                    this.tokenWrapper as VideoOutput.SourceState,
                )
            }
            17 -> {
                val config: LatchTask = this.bridge as LatchTask
                val drawableWithCache = this.tokenWrapper as CountDownLatch
                // Upload failures are swallowed so that the latch below is always counted down and
                // a waiting thread is not left blocked.
                try {
                    val readerSpec = config.readerSpec
                    val priority = SendPriority.HIGHEST
                    // The spec is resent with the highest send priority, and the upload call is
                    // passed 1.
                    val readerSpec2 = readerSpec.spec.withPriority(priority)
                    DeliveryRuntime.getInstance().uploader.upload(readerSpec2, 1)
                } catch (_: Exception) {
                }
                drawableWithCache.countDown()
            }
            18 -> {
                val functionReference: Any?
                functionReference = this.bridge
                val typeface = this.tokenWrapper
                (functionReference as FontLoadCallback).onFontLoaded(typeface as Typeface)
            }
            19 -> {
                (this.bridge as ResultListener).onResult(this.tokenWrapper as CallbackResult)
            }
            20 -> {
                val sBImageRefClearParams = this.bridge as SBImageRefClearParams
                val delegate = this.tokenWrapper as SBResultDelegate
                try {
                    // use closes the ImageRef whether clear succeeds or throws; any Throwable,
                    // including one thrown while closing, goes to the delegate as a failure.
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
                    ImageRef(encodeImage.uniqueUUID, true).use { imageRef ->
                        val encoded = imageRef.encodeImage(encodeImage.options).getOrThrow()
                        // Encoded bytes cross the delegate as a Base64 string.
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
                    // A malformed Base64 buffer or a decode failure is caught below and reported
                    // through the delegate, as are failures from the other steps.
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
                val rsp: Any?
                rsp = this.bridge
                val bridgeB = this.tokenWrapper
                (rsp as SBResultDelegate).onResolvePromise(bridgeB)
            }
            26 -> {
                val functionReference: Any?
                functionReference = this.bridge
                val cause = this.tokenWrapper
                (functionReference as SBResultDelegate).onRejectPromise(cause as SBWrapperError)
            }
            27 -> {
                `GalleroCameraXView$tryTakePicture$1$1`.b(
                    this.bridge as ImageProxy,
                    this.tokenWrapper as GalleroCameraXView
                )
            }
            28 -> {
                GalleroMockCameraView.kvm(
                    this.bridge as GalleroMockCameraView,
                    this.tokenWrapper as Bitmap
                )
            }
            else -> {
                val functionReference: Any?
                functionReference = this.bridge
                val limit = this.tokenWrapper
                functionReference as Runnable
                limit as CoroutineRef
                val entries = SyncRegistry.entries
                // The finally block runs even if the runnable throws, so the active count is
                // decremented and the ref detached exactly once per run.
                try {
                    functionReference.run()
                } finally {
                    // The count change and detach happen together under the registry lock.
                    synchronized(SyncRegistry.lock) {
                        SyncRegistry.activeCount -= 1
                        SyncRegistry.detachIn(limit)
                    }
                }
            }
        }
    }
}
