package io.gallero.sdk.ui_v2.barcode.configuration

/**
 * Mode of scanning for multiple barcodes.
 */
enum class MultipleBarcodesScanningMode {

    /**
     * Count barcodes
     */
    COUNTING,

    /**
     * Ensure that every barcode is unique
     */
    UNIQUE;

    fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): MultipleBarcodesScanningMode {
            // Unknown or differently cased names throw IllegalArgumentException, so renaming a
            // constant breaks stored JSON.
            return valueOf(json)
        }
    }
}
