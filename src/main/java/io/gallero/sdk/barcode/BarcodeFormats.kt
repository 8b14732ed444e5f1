/*
 * Gives predefined groups of BarcodeFormat values as shared companion lists: oned, twod, postal,
 * pharma, common and all. Instances carry no state. The map and JSON constructors ignore their
 * input, clone returns a fresh instance, and toJson returns an empty object. The parcel form is
 * one int marker, which CREATOR reads back and discards. The lists are MutableList values shared
 * by every caller, so adding or removing entries changes them for all users in the process. A
 * format can sit in several groups, for example CODE_32 and PZN_7 are in both oned and pharma.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/** Predefined groups of barcode formats. */
class BarcodeFormats() : Parcelable {

    /**
     * Every entry of source is ignored, so any map, even an empty one, gives the same stateless
     * instance.
     */
    constructor(source: Map<String, Any>) : this()

    /**
     * The unchecked cast has no effect on the result, because the map constructor reads nothing
     * from it.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    /**
     * all has 36 entries. These are the union of oned, twod, postal and pharma (35 distinct
     * formats, since pharma only adds PHARMA_CODE_TWO_TRACK) plus GS1_COMPOSITE, which no other
     * group contains. common has 16 entries, and each one is also in oned or twod.
     */
    companion object {

        @JvmStatic
        fun default(): BarcodeFormats {
            // Returns a new instance on each call, which is the same as calling the constructor
            // because there are no fields.
            return BarcodeFormats()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeFormats> {
            // Exactly one int must be read here so that the parcel position stays in step with the
            // single int written by writeToParcel. Its value is not checked.
            override fun createFromParcel(parcel: Parcel): BarcodeFormats {
                // Consume the marker written by writeToParcel
                parcel.readInt()
                return BarcodeFormats()
            }

            override fun newArray(size: Int): Array<BarcodeFormats?> {
                return arrayOfNulls(size)
            }
        }

        /** All oned barcode formats */
        @JvmStatic
        val oned: MutableList<BarcodeFormat> = mutableListOf(
            BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_11,
            BarcodeFormat.CODE_25,
            BarcodeFormat.CODE_32,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.DATABAR,
            BarcodeFormat.DATABAR_EXPANDED,
            BarcodeFormat.DATABAR_LIMITED,
            BarcodeFormat.EAN_8,
            BarcodeFormat.EAN_13,
            BarcodeFormat.IATA_2_OF_5,
            BarcodeFormat.INDUSTRIAL_2_OF_5,
            BarcodeFormat.ITF,
            BarcodeFormat.MSI_PLESSEY,
            BarcodeFormat.PHARMA_CODE,
            BarcodeFormat.PZN_7,
            BarcodeFormat.PZN_8,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E
        )

        /** All twod barcode formats */
        @JvmStatic
        val twod: MutableList<BarcodeFormat> = mutableListOf(
            BarcodeFormat.AZTEC,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.MAXI_CODE,
            BarcodeFormat.MICRO_QR_CODE,
            BarcodeFormat.MICRO_PDF_417,
            BarcodeFormat.PDF_417,
            BarcodeFormat.QR_CODE,
            BarcodeFormat.RMQR_CODE
        )

        /** All postal barcode formats */
        @JvmStatic
        val postal: MutableList<BarcodeFormat> = mutableListOf(
            BarcodeFormat.AUSTRALIA_POST,
            BarcodeFormat.JAPAN_POST,
            BarcodeFormat.ROYAL_MAIL,
            BarcodeFormat.ROYAL_TNT_POST,
            BarcodeFormat.USPS_INTELLIGENT_MAIL
        )

        /** All pharma barcode formats */
        @JvmStatic
        val pharma: MutableList<BarcodeFormat> = mutableListOf(
            BarcodeFormat.CODE_32,
            BarcodeFormat.PHARMA_CODE,
            BarcodeFormat.PHARMA_CODE_TWO_TRACK,
            BarcodeFormat.PZN_7,
            BarcodeFormat.PZN_8
        )

        /** All common barcode formats */
        @JvmStatic
        val common: MutableList<BarcodeFormat> = mutableListOf(
            BarcodeFormat.AZTEC,
            BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.DATABAR,
            BarcodeFormat.DATABAR_EXPANDED,
            BarcodeFormat.DATABAR_LIMITED,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8,
            BarcodeFormat.ITF,
            BarcodeFormat.PDF_417,
            BarcodeFormat.QR_CODE,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E
        )

        /** All barcode formats */
        @JvmStatic
        val all: MutableList<BarcodeFormat> = mutableListOf(
            BarcodeFormat.AUSTRALIA_POST,
            BarcodeFormat.AZTEC,
            BarcodeFormat.CODABAR,
            BarcodeFormat.CODE_11,
            BarcodeFormat.CODE_25,
            BarcodeFormat.CODE_32,
            BarcodeFormat.CODE_39,
            BarcodeFormat.CODE_93,
            BarcodeFormat.CODE_128,
            BarcodeFormat.DATA_MATRIX,
            BarcodeFormat.DATABAR,
            BarcodeFormat.DATABAR_EXPANDED,
            BarcodeFormat.DATABAR_LIMITED,
            BarcodeFormat.EAN_13,
            BarcodeFormat.EAN_8,
            BarcodeFormat.GS1_COMPOSITE,
            BarcodeFormat.IATA_2_OF_5,
            BarcodeFormat.INDUSTRIAL_2_OF_5,
            BarcodeFormat.ITF,
            BarcodeFormat.JAPAN_POST,
            BarcodeFormat.MAXI_CODE,
            BarcodeFormat.MICRO_PDF_417,
            BarcodeFormat.MICRO_QR_CODE,
            BarcodeFormat.MSI_PLESSEY,
            BarcodeFormat.PDF_417,
            BarcodeFormat.PHARMA_CODE,
            BarcodeFormat.PHARMA_CODE_TWO_TRACK,
            BarcodeFormat.PZN_7,
            BarcodeFormat.PZN_8,
            BarcodeFormat.QR_CODE,
            BarcodeFormat.RMQR_CODE,
            BarcodeFormat.ROYAL_MAIL,
            BarcodeFormat.ROYAL_TNT_POST,
            BarcodeFormat.UPC_A,
            BarcodeFormat.UPC_E,
            BarcodeFormat.USPS_INTELLIGENT_MAIL
        )
    }

    /**
     * There are no fields to copy. Because equals is not overridden, the clone is not equal to the
     * original under ==.
     */
    fun clone(): BarcodeFormats {
        return BarcodeFormats()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * config is ignored, and the result has neither the format lists nor a _type key.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
        }
    }

    /**
     * The marker must stay a single int to match what createFromParcel reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
