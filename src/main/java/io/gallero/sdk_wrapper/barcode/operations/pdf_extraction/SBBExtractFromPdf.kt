/*
 * Checks the license, fetches the barcode wrapper's PDF images extractor, then hands the arguments
 * to the shared PDF extraction operation.
 */
package io.gallero.sdk_wrapper.barcode.operations.pdf_extraction

import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.pdf_extraction.SBExtractFromPdf

import org.json.JSONObject

internal object SBBExtractFromPdf {
    @JvmStatic
    fun extractImages(argsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        // Fetching the extractor may throw; the error is sent to the delegate on the main thread
        // and nothing is extracted.
        val pdfImagesExtractor: PdfImagesExtractor = try {
            SBBWrapper.pdfImagesExtractor
        } catch (e: Throwable) {
            SBResultDelegate.sendFailureOnMainThread(resultDelegate, e)
            return
        }
        SBExtractFromPdf.extractImages(licenseInfo, argsAsJSON, resultDelegate, pdfImagesExtractor)
    }
}
