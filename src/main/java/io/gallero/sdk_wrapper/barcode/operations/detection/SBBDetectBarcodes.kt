/*
 * Entry points that obtain the license and SDK components, then hand off to SBDetectBarcodes for
 * image or PDF detection. Any failure along the way is sent to the delegate on the main thread and
 * the call returns early, so detection never runs after a reported failure.
 */
package io.gallero.sdk_wrapper.barcode.operations.detection

import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject

internal object SBBDetectBarcodes {

    @JvmStatic
    fun detectOnImage(argsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {

        // A null here means the failure was already sent to the delegate.
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        val barcodeDetector = try {
            SBBWrapper.barcodeDetector
        } catch (throwable: Throwable) {
            resultDelegate.sendFailureOnMainThread(throwable)
            return
        }
        SBDetectBarcodes.detectOnImage(
            licenseInfo,
            argsAsJSON,
            barcodeDetector,
            resultDelegate
        )
    }

    @JvmStatic
    fun detectOnPdf(argsAsJSON: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        val barcodeDetector: BarcodeScanner
        val pdfImageExtractor: PdfImagesExtractor
        // Both components are created in one try, so a failure in either one stops the call before
        // any detection runs.
        try {
            barcodeDetector = SBBWrapper.barcodeDetector
            pdfImageExtractor = SBBWrapper.pdfImagesExtractor
        } catch (throwable: Throwable) {
            resultDelegate.sendFailureOnMainThread(throwable)
            return
        }
        SBDetectBarcodes.detectOnPdf(
            licenseInfo,
            argsAsJSON,
            pdfImageExtractor,
            barcodeDetector,
            resultDelegate
        )

    }
}
