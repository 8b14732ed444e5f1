/*
 * Holds barcode scanner settings in a data class whose fields all default to null, so a caller can
 * set only the options it needs.
 */
package io.gallero.sdk.flutter.camera.config

import androidx.annotation.Keep
import io.gallero.sdk.barcode.BarcodeAccumulationConfiguration
import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.barcode.BarcodeScannerEngineMode

@Keep
data class BarcodeScannerConfiguration(
        var barcodeFormatConfigurations: List<HashMap<String, Any>>? = null,
        var engineMode: BarcodeScannerEngineMode? = null,
        var acceptedDocumentFormats: List<BarcodeDocumentFormat>? = null,
        var onlyAcceptDocuments: Boolean? = null,
        var returnBarcodeImage: Boolean? = null,
        val accumulationConfig: BarcodeAccumulationConfiguration? = null
) {
}
