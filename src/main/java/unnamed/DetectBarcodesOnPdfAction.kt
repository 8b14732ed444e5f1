package unnamed

import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodesOnPdfArguments
import io.gallero.sdk_wrapper.extensions.deserialize
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject

/**
 * Decodes the arguments of barcode detection in a PDF and hands the job to the wrapper's thread
 * pool (DispatchRunnable5 kind 12). kind is always 3, the only use the wrapper makes of it.
 */
class DetectBarcodesOnPdfAction(
    private val argsAsJson: JSONObject,
    private val scanner: BarcodeScanner,
    private val extractor: PdfImagesExtractor,
    private val resultDelegate: SBResultDelegate,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val args = argsAsJson.deserialize(SBDetectBarcodesOnPdfArguments::class.java)
        SBWrapper.threadPool.execute(DispatchRunnable5(scanner, extractor, args, resultDelegate, 12))
    }
}
