/*
 * Runs PDF image extraction through SBWrapper.runFunction, giving a ParseDocumentAction the raw
 * JSON arguments, the extractor and the result delegate.
 */
package io.gallero.sdk_wrapper.operations.pdf_extraction

import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject
import unnamed.ParseDocumentAction

object SBExtractFromPdf {
    fun extractImages(
        licenseInfo: LicenseInfo,
        argsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate,
        pdfImagesExtractor: PdfImagesExtractor
    ): Unit? {
        // The caller supplies the extractor, and this method returns runFunction's result
        // unchanged.
        return SBWrapper.runFunction(licenseInfo, resultDelegate, false, false, ParseDocumentAction(argsAsJSON, pdfImagesExtractor, resultDelegate, 5))
    }
}
