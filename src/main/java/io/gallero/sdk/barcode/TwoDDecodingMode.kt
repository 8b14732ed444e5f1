package io.gallero.sdk.barcode

/**
 * Specifies 2D barcode decoding effort modes.
 */
@androidx.annotation.Keep
enum class TwoDDecodingMode {

    /**
     * Barcodes are found and decoded with lower probability.
     */
    LOW_EFFORT,

    /** Barcodes are found and decoded with the highest probability. */
    HIGH_EFFORT;

    /**
     * The JSON form is the exact constant name.
     */
    fun toJson(): String = name

    companion object {
        /**
         * valueOf is case-sensitive and throws IllegalArgumentException for unknown names.
         */
        @JvmStatic
        fun fromJson(json: String): TwoDDecodingMode = valueOf(json)
    }
}
