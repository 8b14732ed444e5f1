/*
 * Supplies BarcodeDocumentParser instances through GalleroSdkBarcodeDocumentParser.create,
 * returning its Result, success or failure, directly.
 */
package io.gallero.sdk.barcode

import io.gallero.common.Result

class BarcodeDocumentParserFactory : IBarcodeDocumentParserFactory {
    /**
     * Hands the accepted formats unchanged to GalleroSdkBarcodeDocumentParser.create.
     */
    override fun create(acceptedFormats: List<BarcodeDocumentFormat>): Result<BarcodeDocumentParser> =
        GalleroSdkBarcodeDocumentParser.create(acceptedFormats)
}
