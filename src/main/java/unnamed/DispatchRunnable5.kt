package unnamed

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureFailure
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import androidx.camera.camera2.adapter.CameraUseCaseAdapter
import androidx.camera.camera2.adapter.CaptureResultAdapter
import androidx.camera.camera2.impl.CameraCallbackMap
import androidx.camera.camera2.pipe.RequestMetadata
import androidx.camera.core.DynamicRange
import androidx.camera.core.ImageCapture
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor

import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.crashlytics.generated.RecordErrorRequest
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.ui.BarcodePolygonsStaticView
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.licensing.Feature
import io.gallero.sdk.licensing.LicenseStatus
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.barcode.operations.detection.`SBDetectBarcodes$detectOnPdf$1$1$1`
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodesOnPdfArguments
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate

import org.json.JSONObject

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference

/**
 * Each instance carries four untyped slots and a kind code, and run() casts the slots to the types
 * that kind expects. A mismatched slot fails with ClassCastException only when run() executes, not
 * when the task is built.
 */
class DispatchRunnable5(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Kinds 0 to 16 have their own branches. Any other value falls through to the
        // preview-frame branch at the end.
        when (kind) {
            3 -> {
                CameraCallbackMap.f(
                    first as CameraCaptureCallback,
                    second as CameraCallbackMap,
                    third as RequestMetadata,
                    fourth as CameraCaptureFailure
                )
            }

            0 -> {
                CameraCallbackMap.l(
                    first as CameraUseCaseAdapter.CaptureCallbackContainer,
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as TotalCaptureResult
                )
            }

            1 -> {
                CameraCallbackMap.d(
                    first as CameraCaptureCallback,
                    second as CameraCallbackMap,
                    third as RequestMetadata,
                    fourth as CaptureResultAdapter
                )
            }

            2 -> {
                CameraCallbackMap.e(
                    first as CameraUseCaseAdapter.CaptureCallbackContainer,
                    second as CameraCaptureSession,
                    third as CaptureRequest,
                    fourth as CaptureFailure
                )
            }

            // The callback is completed exactly once on every path: with an
            // IllegalArgumentException for an unknown backend, null after the hand-off, or the
            // caught exception.
            4 -> {
                val uploaderService = first as EventScheduler
                val eventContext = second as EventTarget
                val backendName = eventContext.backendName
                val taskCompletionSource = third as ScheduleCallback
                val event = fourth as TransportEvent
                val logger = EventScheduler.logger
                try {
                    val c = uploaderService.backendRegistry.lookup(backendName)
                    if (c == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        // An unregistered name is reported to the caller as a failure rather than
                        // thrown, so callers always get an answer.
                        taskCompletionSource.onScheduled(IllegalArgumentException(message))
                    } else {
                        val emon = (c as DecoratingBackend).decorate(event)
                        // onScheduled(null) follows runCritical, so success is only reported after
                        // the guard has accepted the task.
                        uploaderService.guard.runCritical(DispatchTask(uploaderService, eventContext, emon, 3))
                        taskCompletionSource.onScheduled(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    taskCompletionSource.onScheduled(e)
                }
            }

            5 -> {
                DefaultSurfaceProcessor.d(
                    first as DefaultSurfaceProcessor,
                    second as DynamicRange,
                    third as Map<*, *>,
                    fourth as ObserverEntry
                )
            }

            6 -> {
                DualSurfaceProcessor.h(
                    first as DualSurfaceProcessor,
                    second as DynamicRange,
                    third as Map<*, *>,
                    fourth as ObserverEntry
                )
            }

            7 -> {
                FlutterFirebaseCrashlyticsPlugin.h(
                    first as String,
                    second as String,
                    third as EditCallback,
                    fourth as FlutterFirebaseCrashlyticsPlugin
                )
            }

            8 -> {
                FlutterFirebaseCrashlyticsPlugin.l(
                    first as RecordErrorRequest,
                    second as FlutterFirebaseCrashlyticsPlugin,
                    third as EditCallback,
                    fourth as Handler
                )
            }

            9 -> {
                ImageCapture.f(
                    first as ImageCapture,
                    second as ImageCapture.OutputFileOptions,
                    third as Executor,
                    fourth as ImageCapture.OnImageSavedCallback
                )
            }

            10 -> {
                val methodCallResultSender = first as ResultHolder
                val callMethodName = second as String
                val errorMessage = third as String
                // fourth becomes the error details as is and may be null.
                methodCallResultSender.result.error(callMethodName, errorMessage, fourth)
            }

            11 -> {
                val printRequest = first as PrintRequest
                val document = second as ByteArray
                val pages = third as ArrayList<Int>?
                val padding = fourth as Double
                var errorMessage: String? = null
                try {
                    // The bytes go to a temp file because PdfRenderer needs a seekable file
                    // descriptor, which a plain byte array cannot supply.
                    val doc = File.createTempFile("printing", null, printRequest.context.cacheDir)
                    val fileOutputStream = FileOutputStream(doc)
                    fileOutputStream.write(document)
                    fileOutputStream.close()
                    val inputStream = FileInputStream(doc)
                    val image =
                        ParcelFileDescriptor.dup(inputStream.fd)
                    val renderer = PdfRenderer(image)
                    // Deleting the file after the renderer has opened it only removes the name.
                    // The open descriptor still reads the content.
                    if (!doc.delete()) {
                        Log.e("PDF", "Unable to delete temporary file")
                    }
                    // A null list renders every page. Otherwise each entry is a page index,
                    // rendered in list order.
                    val pagesCount =
                        pages?.size ?: renderer.pageCount
                    for (i in 0 until pagesCount) {
                        val page =
                            renderer.openPage(pages?.get(i) ?: i)
                        // padding scales both sides and truncates. For example, a 612x792 page at
                        // 2.0 becomes a 1224x1584 bitmap.
                        val width: Int =
                            (page.width * padding).toInt()
                        val height: Int =
                            (page.height * padding).toInt()
                        val matrix = Matrix()
                        matrix.setScale(padding.toFloat(), padding.toFloat())
                        val bitmap = Bitmap.createBitmap(
                            width, height,
                            Bitmap.Config.ARGB_8888
                        )
                        // A null clip renders the whole page. Mode 1 is
                        // PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY.
                        page.render(bitmap, null, matrix, 1)
                        page.close()
                        // ARGB_8888 uses 4 bytes per pixel, so 1224x1584 needs 7,755,264 bytes. A
                        // smaller buffer would make copyPixelsToBuffer throw.
                        val byteBuffer =
                            ByteBuffer
                                .allocate(width * 4 * height)
                        bitmap.copyPixelsToBuffer(byteBuffer)
                        // The buffer holds its own copy of the pixels, so the bitmap can be freed
                        // before the page is delivered.
                        bitmap.recycle()
                        // Pages are posted to the main looper one at a time in render order, ahead
                        // of the completion task posted below.
                        Handler(Looper.getMainLooper()).post(
                            PageBitmapTask(
                                printRequest,
                                byteBuffer,
                                width,
                                height
                            )
                        )
                    }
                    renderer.close()
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    errorMessage = e.message
                }
                // Completion is posted after all page posts. errorMessage stays null unless an
                // IOException was caught.
                Handler(Looper.getMainLooper()).post(
                    PrintingTask(printRequest, errorMessage, 0)
                )
            }

            12 -> {
                val self = first as BarcodeScanner
                val argsPdfExtractor = second as PdfImagesExtractor
                val args = third as SBDetectBarcodesOnPdfArguments
                val result = fourth as SBResultDelegate
                try {
                    // getOrThrow turns a failed configuration or extraction into an exception, so
                    // it reaches the failure delegate.
                    self.setConfiguration(args.configuration).getOrThrow()
                    // The callback appends barcodes from each extracted image into this list.
                    val size = ArrayList<BarcodeItem>()
                    argsPdfExtractor.b(
                        args.pdfFile,
                        `SBDetectBarcodes$detectOnPdf$1$1$1`(size, self)
                    ).getOrThrow()
                    // The flag is true only when at least one barcode was found.
                    val barcodeScannerResult =
                        BarcodeScannerResult(size, size.isNotEmpty())
                    // use closes the result once its JSON has been built.
                    val json: JSONObject = barcodeScannerResult.use { it.toJson() }
                    SBResultDelegate.sendResultOnMainThread(result, json)
                } catch (e: Throwable) {
                    LoggerProvider.getLogger()
                        .e(SBWrapper.loggerTag, e.message)
                    SBResultDelegate.sendFailureOnMainThread(result, e)
                } finally {
                    // The temp PDF is deleted whether detection succeeded or failed.
                    args.deleteTmpPdfFile()
                }
            }

            13 -> {
                val r: UserDataHolder = first as UserDataHolder
                val t: String = second as String
                val k: Map<String, Any> = third as Map<String, Any>
                val i: List<*> = fourth as List<*>
                val defaultDocumentScannerImpl: UserDataStore = r.store as UserDataStore
                val markedValue = r.markedValue as AtomicMarkableReference<*>
                // Each part is written under key t only when present, so empty collections and a
                // null reference leave the store untouched.
                if (markedValue.reference != null) {
                    defaultDocumentScannerImpl.writeReference(t, markedValue.reference as String)
                }
                if (k.isNotEmpty()) {
                    defaultDocumentScannerImpl.writeMap(t, k, false)
                }
                if (i.isNotEmpty()) {
                    defaultDocumentScannerImpl.writeList(t, i)
                }
            }

            14 -> {
                val licenseErrorDispatcher = first as io.gallero.sdk.a
                val licenseStatus = second as LicenseStatus
                val availableFeature = third as Feature
                val licenseMessage = fourth as String
                val licenseErrorHandler = licenseErrorDispatcher.a
                val logger = licenseErrorDispatcher.b
                // The handler is optional, but both log lines below are written either way.
                if (licenseErrorHandler != null) {
                    licenseErrorHandler.handleLicenseStatusError(
                        licenseStatus,
                        availableFeature,
                        licenseMessage
                    )
                }
                logger.e(
                    "GalleroSDK",
                    Texts.concat(
                        "license status:",
                        licenseStatus.name,
                        " message:",
                        licenseMessage
                    )
                )
                logger.e(
                    "GalleroSDK",
                    "feature not available:${availableFeature.name}"
                )
            }

            15 -> {
                BarcodePolygonsStaticView.a(
                    first as View,
                    second as RectF,
                    third as BarcodePolygonsStaticView,
                    fourth as ArrayList<*>
                )
            }

            16 -> {
                BarcodePolygonsView.f(
                    first as View,
                    second as RectF,
                    third as BarcodePolygonsView,
                    fourth as ArrayList<*>
                )
            }

            else -> {
                val view = first as FocusCameraView
                val hasNewFrame = second as AtomicBoolean
                val previewBuffer = third as PreviewBuffer
                val data = fourth as ByteArray
                view.logger.logMethod()
                // The frame is only passed on when no new frame is flagged. The pending count is
                // decremented before the post.
                if (!hasNewFrame.get()) {
                    previewBuffer.pendingCount.decrementAndGet()
                    CameraThread.handler.post(
                        ExecutorTask(
                            19,
                            view,
                            data
                        )
                    )
                }
            }
        }
    }
}
