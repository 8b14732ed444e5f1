package io.gallero.sdk.barcode

/**
 * Specifies decoding behavior of the UPC/EAN extensions (also known as "add-on" or "2/5 digit supplement").
 */
@androidx.annotation.Keep
enum class UpcEanExtensionBehavior {

    /** Forces the reader to decode normal UPC/EAN barcodes together with their 2-digit extensions. */
    REQUIRE_2,

    /** Forces the reader to decode normal UPC/EAN barcodes together with their 5-digit extensions. */
    REQUIRE_5,

    /** Forces the reader to decode normal UPC/EAN barcodes together with their 2 OR 5-digit extensions. */
    REQUIRE_ANY,

    /** Ignores any UPC/EAN extensions. Only decodes normal UPC/EAN barcodes without extensions. */
    IGNORE,

    /**
     * Forces the reader to decode normal UPC/EAN barcodes and tries to decode their 2-digit extensions.
     * If the extension could not be decoded, the detector function returns only the reconstructed main barcode.
     */
    ALLOW_2,

    /**
     * Forces the reader to decode normal UPC/EAN barcodes and tries to decode their 5-digit extensions.
     * If the extension could not be decoded, the detector function returns only the reconstructed main barcode.
     */
    ALLOW_5,

    /**
     * Forces the reader to decode normal UPC/EAN barcodes and tries to decode their 2- or 5-digit extensions.
     * If the extension could not be decoded, the detector function returns only the reconstructed main barcode.
     */
    ALLOW_ANY;

    /**
     * The JSON form is the exact constant name, for example "REQUIRE_ANY". Renaming a constant
     * changes the JSON and breaks reading values stored earlier.
     */
    fun toJson(): String = name

    companion object {
        /**
         * valueOf is case-sensitive, so "require_2" or an unknown name throws
         * IllegalArgumentException instead of falling back to a default.
         */
        @JvmStatic
        fun fromJson(json: String): UpcEanExtensionBehavior = valueOf(json)
    }
}
