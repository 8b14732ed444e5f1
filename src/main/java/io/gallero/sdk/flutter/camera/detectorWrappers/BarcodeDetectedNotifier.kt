/*
 * Forwards detected barcodes to Flutter as a JSON array string and caches the overlay configs Dart
 * returns, keyed by barcode UUID.
 */
package io.gallero.sdk.flutter.camera.detectorWrappers

import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.flutter.toBarcodeItemOverlayViewConfig

@Suppress("UNCHECKED_CAST")
internal suspend fun BarcodeDetector.barcodeDetectedNotifier(result: BarcodeScannerResult) {
    try {
        val barcodeListJson = result.toJson()
            .getJSONArray("barcodes").toString()

        // Dart errors or missing handlers give null, so nothing is cached.
        val returnValue = callMethodSync<Any>(cameraChannel, "onBarcodeDetected", barcodeListJson)
        if (returnValue is List<*>) {
            returnValue.forEach {
                val item = it as HashMap<String, Any?>
                val config = item.toBarcodeItemOverlayViewConfig(gson)
                val barcodeUUID = config.barcodeUuid
                cachedBarcodeItems[barcodeUUID] = config
            }
        }
    } catch (throwable: Throwable) {
        // Failures, such as a returned item that is not a map, go to the error callback; items
        // cached before it stay.
        invokeErrorCallback(throwable)
    }
}
