package unnamed

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.licensing.Feature
import io.gallero.sdk.licensing.LicenseStatus
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.barcode.operations.detection.PdfImageBarcodeCallback
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodesOnPdfArguments
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Each instance carries four untyped slots and a kind code, and run() casts the slots to the types
 * that kind expects. A mismatched slot fails with ClassCastException only when run() executes, not
 * when the task is built. The library kinds that can't compile here were cut (see the README) and
 * now fall to the else branch.
 */
class DispatchRunnable5(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : Runnable {
    override fun run() {
        // Kinds 10, 12 and 14 to 16 have their own branches. Any other value falls through to the
        // preview-frame branch at the end.
        when (kind) {
            10 -> {
                val methodCallResultSender = first as MethodResultHolder
                val callMethodName = second as String
                val errorMessage = third as String
                // fourth becomes the error details as is and may be null.
                methodCallResultSender.methodResult.error(callMethodName, errorMessage, fourth)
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
                    argsPdfExtractor.detectBarcodes(
                        args.pdfFile,
                        PdfImageBarcodeCallback(size, self)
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

            14 -> {
                val licenseErrorDispatcher = first as io.gallero.sdk.SdkLicenseErrorDispatcher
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
                    "license status:${licenseStatus.name} message:$licenseMessage"
                )
                logger.e(
                    "GalleroSDK",
                    "feature not available:${availableFeature.name}"
                )
            }

            15 -> {
                // Parked: calls BarcodePolygonsStaticView.a, an R8 static of a lambda whose body is not
                // in the tree.
                // BarcodePolygonsStaticView.a(
                //     first as View,
                //     second as RectF,
                //     third as BarcodePolygonsStaticView,
                //     fourth as ArrayList<*>
                // )
                throw IllegalStateException("parked: its lambda body is not in the tree")
            }

            16 -> {
                // Parked: calls BarcodePolygonsView.f, an R8 static of a lambda whose body is not
                // in the tree.
                // BarcodePolygonsView.f(
                //     first as View,
                //     second as RectF,
                //     third as BarcodePolygonsView,
                //     fourth as ArrayList<*>
                // )
                throw IllegalStateException("parked: its lambda body is not in the tree")
            }

            else -> {
                // The end of a Camera1 preview frame (PreviewBuffer): the buffer goes back to the
                // camera unless the buffers of its preview size were replaced meanwhile.
                val view = first as FocusCameraView
                val buffersReplaced = second as AtomicBoolean
                val previewBuffer = third as PreviewBuffer
                val data = fourth as ByteArray
                view.logger.logMethod()
                if (!buffersReplaced.get()) {
                    previewBuffer.pendingCount.decrementAndGet()
                    BaseCameraView.cameraHandler.post { view.activeCamera?.addCallbackBuffer(data) }
                }
            }
        }
    }
}