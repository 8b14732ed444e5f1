/*
 * Runs one deferred job chosen by opcode and reads its inputs from three untyped slots. The caller
 * must put each input in the slot the opcode expects. Opcodes 18 to 22 call a barcode, PDF or
 * image operation and unwrap its outcome with getOrThrow. They then report either the result or
 * the thrown error to an SBResultDelegate through its main-thread send helpers. Opcodes 23 and 24
 * pass a finished camera future to a GalleroCameraXView. The secondary constructor takes the
 * runnable as its second argument and stores it in `third`, so the two constructors fill the slots
 * in different orders.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringResult
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

import io.gallero.sdk.barcode.BarcodeDocumentParser
import io.gallero.sdk.barcode.BarcodeDocumentParserResult
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.ui.camera.AutoFocusListener
import io.gallero.sdk.ui.camera.GalleroCameraXView
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodesOnImageArguments
import io.gallero.sdk_wrapper.barcode.operations.parsing.SBBarcodeDocumentParserArgs
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefFromFileUriParams
import io.gallero.sdk_wrapper.operations.image_operations.SBImageRefSaveImageParams
import io.gallero.sdk_wrapper.operations.pdf_extraction.SBWrapperExtractFromPdfArguments
import io.gallero.sdk_wrapper.utils.SBStorageUtils

import java.io.File

import org.json.JSONArray

// Runnable that performs one of several deferred actions, chosen by opcode.
class DispatchRunnable2(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val opcode: Int
) : Runnable {

    // Variant that stores the runnable in `third` and the other object in `second`
    constructor(
        first: Any?,
        runnable: Runnable?,
        second: Any?,
        opcode: Int
    ) : this(first, second, runnable, opcode)


    /**
     * Each branch casts the three slots to the types it needs, so a mismatched opcode fails with
     * ClassCastException. Only the SDK's own opcodes (18 to 24) are here; the library ones that can't
     * compile were cut (see the README), and any other opcode does nothing.
     */
    override fun run() {
        // Any branch whose setup step throws reports the error and returns at once, because the
        // value that the later block would use was never assigned.
        when (opcode) {
            18 -> {
                val parser = first as BarcodeDocumentParser
                val args = second as SBBarcodeDocumentParserArgs
                val delegate = third as SBResultDelegate
                // getOrThrow turns a failed parse into an exception. That failure reaches the
                // delegate before there is any result to close.
                val parsed = try {
                    parser.parse(args.rawText).getOrThrow() as AutoCloseable
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                    // This return is required because `parsed` is assigned from the try expression
                    // and has no value on this path.
                    return
                }
                try {
                    // use closes the parsed result after its JSON has been sent, and also when
                    // toJson or the send throws. That error is then reported by the catch below.
                    parsed.use { closeable ->
                        val result = closeable as BarcodeDocumentParserResult
                        io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                            delegate,
                            result.toJson()
                        )
                    }
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                }
            }

            // This branch orders its slots differently from 18: the arguments are first, the
            // delegate second and the scanner third.
            19 -> {
                val wrapperArgs = first as SBDetectBarcodesOnImageArguments
                val delegate2 = second as SBResultDelegate
                val scanner = third as BarcodeScanner

                // Reading the image reference from the wrapper arguments can throw. The error is
                // logged and reported, and the branch stops before any scan.
                val imageRef = try {
                    wrapperArgs.image.imageRef
                } catch (e: Throwable) {
                    LoggerProvider.getLogger().e(SBWrapper.loggerTag, e.message)
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate2,
                        e
                    )
                    return
                }
                try {
                    // With the nested use calls, the scan result is closed first and then the
                    // image reference. Both are closed even when the scan or the send throws.
                    imageRef.use {
                        (scanner.run(imageRef).getOrThrow() as AutoCloseable).use { scanResult ->
                            val result = scanResult as BarcodeScannerResult
                            io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                                delegate2,
                                result.toJson()
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // Unlike opcodes 18, 21 and 22, this branch and the PDF branch log the message
                    // under the SBWrapper tag before reporting it.
                    LoggerProvider.getLogger().e(SBWrapper.loggerTag, e.message)
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate2,
                        e
                    )
                }
            }

            20 -> {
                val extractArgs = first as SBWrapperExtractFromPdfArguments
                val extractor = second as PdfImagesExtractor
                val delegate3 = third as SBResultDelegate

                // The output folder sits under the PDF images directory and is named from the PDF
                // file name up to its last dot. mkdirs ignores an existing folder.
                try {
                    // For example, a PDF named "scan.v2.pdf" gives a folder named "scan.v2". A
                    // name with no dot is used whole, because substringBeforeLast returns the full
                    // string when the delimiter is missing.
                    val outputDir = File(
                        SBStorageUtils.imagesFromPdfDirectory,
                        extractArgs.pdfFile.name.substringBeforeLast(".")
                    )
                    outputDir.mkdirs()
                    val format = Bitmap.CompressFormat.JPEG
                    val config = Bitmap.Config.ARGB_8888
                    // The result is cast to Iterable, and each element is later cast to File. An
                    // element of another type throws ClassCastException, and the catch reports it
                    // as a failure.
                    val extracted = extractor.extractImages(
                        extractArgs.pdfFile,
                        outputDir,
                        extractArgs.options.quality,
                        extractArgs.options.scaling
                    ).getOrThrow() as Iterable<*>
                    // The delegate receives a JSON array of the extracted files' URIs, in the
                    // extractor's order.
                    val uriStrings = extracted.map { Uri.fromFile(it as File).toString() }
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                        delegate3,
                        JSONArray(uriStrings)
                    )
                } catch (e: Throwable) {
                    LoggerProvider.getLogger().e(SBWrapper.loggerTag, e.message)
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate3,
                        e
                    )
                } finally {
                    // The temporary PDF is deleted whether extraction succeeded or failed. This
                    // happens only after the delegate has been sent its result or error.
                    extractArgs.deleteTmpPdfFile()
                }
            }

            // Here `third` holds the destination path and `second` the delegate.
            21 -> {
                val params = first as SBImageRefSaveImageParams
                val delegate = second as SBResultDelegate
                val path = third as String
                val imageRef = try {
                    // The reference is built from the params' uniqueUUID. If construction fails,
                    // the error is reported and there is no reference to close.
                    ImageRef(params.uniqueUUID, true)
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                    return
                }
                try {
                    // The delegate receives true only after getOrThrow confirms the save. The
                    // reference is closed after that send, or after a failed save.
                    imageRef.use { r: ImageRef ->
                        r.saveImage(path, params.options).getOrThrow()
                        io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                            delegate,
                            true
                        )
                    }
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                }
            }

            // This branch takes the source path from `first` and builds a new image reference from
            // it with the params' options.
            22 -> {
                val path = first as String
                val params = second as SBImageRefFromFileUriParams
                val delegate = third as SBResultDelegate
                val imageRef = try {
                    // A failure to load the file is reported right away and the branch returns
                    // without a reference.
                    ImageRef.CREATOR.fromPath(path, params.options)
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                    return
                }
                try {
                    // The serialized form of the reference is produced and sent before use closes
                    // the reference.
                    imageRef.use { r: ImageRef ->
                        io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread(
                            delegate,
                            r.serialize()
                        )
                    }
                } catch (e: Throwable) {
                    io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread(
                        delegate,
                        e
                    )
                }
            }

            // The camera provider is there: bind the camera's use cases.
            23 -> (third as GalleroCameraXView).bindCamera(
                first as ListenableFuture<ProcessCameraProvider>,
                second as CameraSelector
            )

            // The autofocus run before a picture has ended.
            24 -> (second as GalleroCameraXView).onFocusCompleted(
                first as ListenableFuture<FocusMeteringResult>,
                third as AutoFocusListener
            )
        }
    }
}
