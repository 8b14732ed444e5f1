/*
 * Scans each image extracted from a PDF and appends its barcodes to the shared list, closing the
 * image afterward. It always returns true, and a scan failure propagates from getOrThrow.
 */
package io.gallero.sdk_wrapper.barcode.operations.detection

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.pdf.PdfImagesExtractor

internal class PdfImageBarcodeCallback(
    private val list: ArrayList<BarcodeItem>, private val scanner: BarcodeScanner
) : PdfImagesExtractor.PdfImageExtractingCallback {
    override fun process(extractedImage: ImageRef): Boolean {
        extractedImage.use {
            val scannedResult = scanner.run(extractedImage).getOrThrow()
            list.addAll(scannedResult.barcodes)
        }
        return true
    }
}
