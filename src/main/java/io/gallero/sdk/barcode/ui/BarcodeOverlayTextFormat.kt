package io.gallero.sdk.barcode.ui

/**
 * Chooses what text, if any, appears beside each barcode.
 */
enum class BarcodeOverlayTextFormat {
    NONE, // Barcode Overlay will be drawn without text near barcodes
    CODE, // Barcode Overlay will be drawn with barcode value only near barcodes
    CODE_AND_TYPE // Barcode Overlay will be drawn with barcode value and barcode type near barcodes
}
