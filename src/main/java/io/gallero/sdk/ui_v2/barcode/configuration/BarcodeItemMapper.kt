package io.gallero.sdk.ui_v2.barcode.configuration

import io.gallero.sdk.barcode.BarcodeItem
import java.io.Serializable

/**
 * Supplies the title, subtitle and image shown for a scanned barcode. It answers through exactly
 * one of the two callbacks. The scanner screen gets only the class and builds its own instance, so an
 * implementation needs a constructor without arguments.
 */
interface BarcodeItemMapper : Serializable {
    fun mapBarcodeItem(item: BarcodeItem, onResult: BarcodeMappingResultCallback, onError: BarcodeMappingErrorCallback)
}

/**
 * Takes the data a [BarcodeItemMapper] found for a barcode.
 */
fun interface BarcodeMappingResultCallback {
    fun onResult(data: BarcodeMappedData)
}

/**
 * Told when a [BarcodeItemMapper] could not find data for a barcode.
 */
fun interface BarcodeMappingErrorCallback {
    fun onError()
}
