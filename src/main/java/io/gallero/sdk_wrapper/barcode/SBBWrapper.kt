/*
 * Builds a new GalleroBarcodeScannerSDK from the application held by SBWrapper on every access and
 * creates scanners, parsers, file storage, PDF extractors and license info from it. The getters
 * throw ApplicationNotSet while no application is set. getLicenseInfoOrReject instead sends the
 * failure to the delegate on the main thread and returns null, so callers can stop.
 */
package io.gallero.sdk_wrapper.barcode

import io.gallero.sdk.barcode.BarcodeDocumentParser
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import unnamed.BarcodeFileStorage

object SBBWrapper {
    internal const val wrapperVersion = "9.0.0"
    internal const val loggerTag = "GalleroBarcodeSDKWrapper"

    /**
     * The SDK object is not cached, so every call and every getter below constructs a fresh one.
     */
    @kotlin.jvm.Throws(SBWrapperError.ApplicationNotSet::class)
    internal fun createScannerSdk(): GalleroBarcodeScannerSDK =
        SBWrapper.application?.let { GalleroBarcodeScannerSDK(it) }
            ?: throw SBWrapperError.ApplicationNotSet()

    internal val barcodeDetector: BarcodeScanner
        @kotlin.jvm.Throws(SBWrapperError.ApplicationNotSet::class)
        get() {
            // getOrThrow rethrows any creation failure carried in the result, so callers see it as
            // an exception.
            return createScannerSdk().createBarcodeScanner().getOrThrow()
        }

    internal val barcodeDocumentParser: BarcodeDocumentParser
        @kotlin.jvm.Throws(SBWrapperError.ApplicationNotSet::class)
        get() {

            return createScannerSdk().createBarcodeDocumentParser().getOrThrow()
        }

    internal val barcodeFileStorage: BarcodeFileStorage
        @kotlin.jvm.Throws(SBWrapperError.ApplicationNotSet::class)
        get() {
            return createScannerSdk().createBarcodeFileStorage()
        }

    /**
     * Catches any throwable, not only ApplicationNotSet. A null return tells callers the failure
     * was already reported.
     */
    internal fun getLicenseInfoOrReject(failureResultDelegate: SBResultDelegate): LicenseInfo? {
        return try {
            createScannerSdk().licenseInfo
        } catch (throwable: Throwable) {
            failureResultDelegate.sendFailureOnMainThread(throwable)
            return null
        }
    }

    internal val pdfImagesExtractor: PdfImagesExtractor
        @kotlin.jvm.Throws(SBWrapperError.ApplicationNotSet::class)
        get() {
            return createScannerSdk().createPdfImagesExtractor()
        }
}
