/*
 * Forwards each mapping request from the ready-to-use scanner UI to
 * SBRtuUiBarcodeScanner.mapBarcodeItemCallback. While that callback is null the call does nothing,
 * so neither onResult nor onError is invoked.
 */
package io.gallero.sdk_wrapper.barcode.helpers

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUiBarcodeScanner

class SBRtuBarcodeScannerBarcodeItemMapper : BarcodeItemMapper {
    override fun mapBarcodeItem(
        item: BarcodeItem,
        onResult: BarcodeMappingResultCallback,
        onError: BarcodeMappingErrorCallback
    ) {
        SBRtuUiBarcodeScanner.mapBarcodeItemCallback?.invoke(item, onResult, onError)
    }
}
