/*
 * Lists the barcode symbologies, with NONE first. Each constant's JSON form is its name, so
 * renaming a constant breaks stored JSON. fromJson uses valueOf, which throws
 * IllegalArgumentException for an unknown name.
 */
package io.gallero.sdk.barcode

enum class BarcodeFormat {
    NONE,

    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    MAXI_CODE,
    PDF_417,
    QR_CODE,
    DATABAR,
    DATABAR_EXPANDED,
    UPC_A,
    UPC_E,
    MSI_PLESSEY,
    IATA_2_OF_5,
    INDUSTRIAL_2_OF_5,
    CODE_25,
    MICRO_QR_CODE,
    USPS_INTELLIGENT_MAIL,
    ROYAL_MAIL,
    JAPAN_POST,
    ROYAL_TNT_POST,
    AUSTRALIA_POST,
    DATABAR_LIMITED,
    MICRO_PDF_417,
    GS1_COMPOSITE,
    RMQR_CODE,
    CODE_11,
    CODE_32,
    PHARMA_CODE,
    PHARMA_CODE_TWO_TRACK,
    PZN_7,
    PZN_8;

    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)
    }
}
