package unnamed

import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodesOnImageArguments
import io.gallero.sdk_wrapper.extensions.deserialize
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.pdf_extraction.SBWrapperExtractFromPdfArguments
import org.json.JSONObject

/**
 * Decodes a wrapper job's arguments and hands the job to the wrapper's thread pool; kind 4 detects
 * barcodes on an image with the given scanner, kind 5 extracts the images of a PDF with the given
 * extractor. A decoding or configuration failure throws here, so runFunction reports it.
 */
class ParseDocumentAction(
    private val argsAsJson: JSONObject,
    private val worker: Any,
    private val resultDelegate: SBResultDelegate,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> {
                val args = argsAsJson.deserialize(SBDetectBarcodesOnImageArguments::class.java)
                val scanner = worker as BarcodeScanner
                scanner.setConfiguration(args.configuration).getOrThrow()
                SBWrapper.threadPool.execute(DispatchRunnable2(args, resultDelegate, scanner, 19))
            }
            5 -> {
                val args = argsAsJson.deserialize(SBWrapperExtractFromPdfArguments::class.java)
                SBWrapper.threadPool.execute(DispatchRunnable2(args, worker as PdfImagesExtractor, resultDelegate, 20))
            }
            else -> throw IllegalArgumentException("Unknown task kind $kind")
        }
    }
}
