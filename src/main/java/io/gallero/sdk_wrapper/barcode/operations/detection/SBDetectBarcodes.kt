/*
 * Wraps the detection actions in SBWrapper.runFunction together with the license info and the
 * result delegate. The image path uses ParseDocumentAction, and the PDF path uses
 * DetectBarcodesOnPdfAction, which also receives the PDF images extractor. Every argument is
 * handed to the action constructors as is.
 */
package io.gallero.sdk_wrapper.barcode.operations.detection

import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject
import unnamed.DetectBarcodesOnPdfAction
import unnamed.ParseDocumentAction

internal object SBDetectBarcodes {

    fun detectOnImage(
        licenseInfo: LicenseInfo,
        argsAsJson: JSONObject,
        barcodeDetector: BarcodeScanner, resultDelegate: SBResultDelegate
    ): Unit? {
        // Returns whatever runFunction returns, and the callers in SBBDetectBarcodes ignore it.
        return SBWrapper.runFunction(
            licenseInfo,
            resultDelegate,
            function = ParseDocumentAction(
                argsAsJson,
                barcodeDetector,
                resultDelegate,
                4
            )
        )
    }

    fun detectOnPdf(
        licenseInfo: LicenseInfo,
        argsAsJson: JSONObject,
        pdfImagesExtractor: PdfImagesExtractor,
        barcodeDetector: BarcodeScanner,
        resultDelegate: SBResultDelegate,
    ): Unit? {
        return SBWrapper.runFunction(
            licenseInfo,
            resultDelegate,
            function = DetectBarcodesOnPdfAction(
                argsAsJson,
                barcodeDetector,
                pdfImagesExtractor,
                resultDelegate,
                3
            )
        )
    }
}
