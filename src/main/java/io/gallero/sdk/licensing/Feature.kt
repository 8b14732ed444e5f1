package io.gallero.sdk.licensing

/**
 * Constants are serialized by their name. Renaming one changes its JSON form and makes earlier
 * JSON unreadable, while reordering them does not affect JSON.
 */
enum class Feature {
    /**
     * Availability of the Barcode Scanner.
     */
    BARCODE_SCANNER,
    /**
     * Availability of the Check Scanner.
     */
    CHECK_SCANNER,
    /**
     * Availability of the Credit Card Scanner.
     */
    CREDIT_CARD_SCANNER,
    /**
     * Availability of Image Processing.
     */
    IMAGE_PROCESSING,
    /**
     * Availability of the Document Scanner.
     */
    DOCUMENT_SCANNER,
    /**
     * Availability of the License Plate Scanner.
     */
    LICENSE_PLATE_SCANNER,
    /**
     * Availability of the Medical Certificate Scanner.
     */
    MEDICAL_CERTIFICATE_SCANNER,
    /**
     * Availability of the Machine-Readable Zone Scanner.
     */
    MRZ_SCANNER,
    /**
     * Availability of the Optical Character Recognition feature.
     */
    OCR,
    /**
     * Availability of the Text Pattern Scanner.
     */
    TEXT_PATTERN_SCANNER,
    /**
     * Availability of the PDF Creation API.
     */
    PDF_CREATION,
    /**
     * Availability of the ID Card Scanner.
     */
    ID_CARD_SCANNER,
    /**
     * Availability of the Driver's License Scanner.
     */
    DRIVER_LICENSE_SCANNER,
    /**
     * Availability of the EHIC Scanner.
     */
    EHIC_SCANNER,
    /**
     * Availability of the document classification (detection) API.
     */
    DOCUMENT_CLASSIFICATION,
    /**
     * Availability of the document quality analyzer configurator API.
     */
    DOCUMENT_QUALITY_ANALYZER_CONFIGURATOR
    ;

    /**
     * Returns the exact constant name, which fromJson accepts, so the two round-trip.
     */
    fun toJson(): String {
        return this.name
    }

    companion object {
        @JvmStatic
        fun fromJson(obj: String): Feature {
            // valueOf throws IllegalArgumentException for any unknown or differently cased name.
            return Feature.valueOf(obj)
        }
    }
}
