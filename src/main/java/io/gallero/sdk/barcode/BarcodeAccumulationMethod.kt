package io.gallero.sdk.barcode

/**
 * How the barcode accumulation should calculate the interpolated barcode frames.
 */
enum class BarcodeAccumulationMethod {
    LAST_VISIBLE,
    /**
     * Simulates smooth movement of a barcode within its bounds considering the camera movement.
     */
    INTERPOLATE_BY_CAMERA;

    /**
     * The constant name is the JSON form; fromJson throws IllegalArgumentException for unknown or
     * differently cased names.
     */
    fun toJson(): String = this.name

    companion object {
        @JvmStatic
        fun fromJson(json: String): BarcodeAccumulationMethod = BarcodeAccumulationMethod.valueOf(json)
    }
}
