/*
 * Builds a barcode key from the text, the UPC/EAN extension, an underscore and the format name.
 */
package io.gallero.sdk_wrapper.barcode.extensions

import io.gallero.sdk.barcode.BarcodeItem

fun BarcodeItem.uuid(): String = "$text${upcEanExtension}_${format.name}"
