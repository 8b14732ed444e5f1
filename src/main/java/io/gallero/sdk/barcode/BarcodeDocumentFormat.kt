package io.gallero.sdk.barcode

/**
 * Barcode Document Format types.
 */
enum class BarcodeDocumentFormat {
    /** AAMVA (American Association of Motor Vehicle Administrators), used e.g. on North American drivers license cards. */
    AAMVA,
    /** Boarding Pass document format. */
    BOARDING_PASS,
    /** DE Medical Plan document format. */
    DE_MEDICAL_PLAN,
    /** Medical Certificate document format. */
    MEDICAL_CERTIFICATE,
    /** PDF417 encoded id card document format. */
    ID_CARD_PDF_417,
    /** SEPA document format. */
    SEPA,
    /** Swiss QR Code document format. */
    SWISS_QR,
    /** VCard document format. */
    VCARD,
    /** GS1 AIM */
    GS1,
    /** Health Industry Bar Code (HIBC) document format */
    HIBC,
    /** AAMVA British Columbia Driver License document format. */
    BRITISH_COLUMBIA_DRIVER_LICENSE
    /**
     * The semicolon ends the constant list and is required before member declarations.
     */
    ;

    /**
     * The constant name is the JSON form. fromJson uses valueOf, which throws for unknown names,
     * so renaming a constant breaks previously stored JSON.
     */
    fun toJson(): String = this.name

    companion object {
        @JvmStatic
        fun fromJson(json: String): BarcodeDocumentFormat = valueOf(json)
    }
}
