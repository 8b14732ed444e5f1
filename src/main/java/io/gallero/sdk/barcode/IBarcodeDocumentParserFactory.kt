/*
 * Contract for creating a barcode document parser; by default it accepts
 * BarcodeDocumentFormats.all.
 */
package io.gallero.sdk.barcode

import io.gallero.common.Result

interface IBarcodeDocumentParserFactory {
  fun create(
    acceptedFormats: List<BarcodeDocumentFormat> = BarcodeDocumentFormats.all
  ): Result<BarcodeDocumentParser>
}
