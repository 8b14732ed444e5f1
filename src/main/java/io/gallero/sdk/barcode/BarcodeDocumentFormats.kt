/*
 * Lists the barcode document formats and, for each, the barcode symbologies it can be encoded in.
 * The instances themselves hold no state. Every constructor, clone, default and the Parcel
 * round-trip yield an equivalent empty object, and toJson gives an empty JSON object. The Parcel
 * form is one int marker that writeToParcel puts and createFromParcel reads back, so the parcel
 * position stays aligned for whatever follows.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.barcode.BarcodeDocumentFormat.*
import io.gallero.sdk.barcode.BarcodeFormat.*
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

class BarcodeDocumentFormats : Parcelable {

    companion object {

        /**
         * Eleven formats, each of which has an entry in documentBarcodeFormats. The same list is
         * the default acceptedFormats of BarcodeDocumentParser.setConfiguration.
         */
        @JvmStatic
        val all: List<BarcodeDocumentFormat> =
            listOf(
                BarcodeDocumentFormat.AAMVA,
                BarcodeDocumentFormat.BOARDING_PASS,
                BarcodeDocumentFormat.DE_MEDICAL_PLAN,
                BarcodeDocumentFormat.MEDICAL_CERTIFICATE,
                BarcodeDocumentFormat.ID_CARD_PDF_417,
                BarcodeDocumentFormat.SEPA,
                BarcodeDocumentFormat.SWISS_QR,
                BarcodeDocumentFormat.VCARD,
                BarcodeDocumentFormat.GS1,
                BarcodeDocumentFormat.HIBC,
                BarcodeDocumentFormat.BRITISH_COLUMBIA_DRIVER_LICENSE,
            )

        /**
         * A symbology can serve several documents. For example, PDF_417 appears under AAMVA,
         * BOARDING_PASS, GS1, HIBC and others, so a barcode's format alone does not pin down its
         * document type.
         */
        @JvmStatic
        val documentBarcodeFormats: Map<BarcodeDocumentFormat, List<BarcodeFormat>> =
            mapOf(
                AAMVA to listOf(PDF_417),
                ID_CARD_PDF_417 to listOf(PDF_417),
                SEPA to listOf(QR_CODE),
                MEDICAL_CERTIFICATE to listOf(PDF_417),
                DE_MEDICAL_PLAN to listOf(DATA_MATRIX),
                BOARDING_PASS to listOf(PDF_417, AZTEC, QR_CODE),
                VCARD to listOf(QR_CODE, DATA_MATRIX),
                SWISS_QR to listOf(QR_CODE),
                GS1 to listOf(CODE_128, AZTEC, DATA_MATRIX, DATABAR, DATABAR_EXPANDED, DATABAR_LIMITED, EAN_13, EAN_8, GS1_COMPOSITE, ITF, MICRO_PDF_417, PDF_417, QR_CODE, UPC_A, UPC_E),
                HIBC to listOf(CODE_39, CODE_128, AZTEC, DATA_MATRIX, MICRO_PDF_417, PDF_417, QR_CODE),
                BRITISH_COLUMBIA_DRIVER_LICENSE to listOf(PDF_417),
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeDocumentFormats> {
            override fun createFromParcel(source: Parcel): BarcodeDocumentFormats {
                // Consume the marker written by writeToParcel
                source.readInt()
                // The marker value is discarded, but it must still be read because writeToParcel
                // always writes it.
                return BarcodeDocumentFormats()
            }
            override fun newArray(size: Int) = arrayOfNulls<BarcodeDocumentFormats?>(size)
        }

        @JvmStatic
        fun default() = BarcodeDocumentFormats()
    }

    // region Construction

    constructor()

    /**
     * The map contents are ignored, so the JSON constructor also ends in an empty object.
     */
    constructor(source: Map<String, Any?>) : this()

    constructor(json: JSONObject) : this(json.toMap())

    fun clone() = BarcodeDocumentFormats()

    // endregion


    // region Serialization

    fun toJson(configuration: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject()

    // endregion


    // region Parcelable

    override fun describeContents() = 0

    /**
     * Writes the marker that createFromParcel consumes, keeping the write and read sides the same
     * length.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = run {
        dest.writeInt(1)
    }

    // endregion
}
