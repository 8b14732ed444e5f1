/*
 * Holds the parser arguments; @Keep stops code shrinking from removing or renaming the class, and
 * the defaults are empty text and null formats.
 */
package io.gallero.sdk_wrapper.barcode.operations.parsing

import androidx.annotation.Keep

import io.gallero.sdk.barcode.BarcodeDocumentFormat

@Keep
class SBBarcodeDocumentParserArgs(
    val rawText: String = "",
    val acceptedFormats: List<BarcodeDocumentFormat>? = null
)
