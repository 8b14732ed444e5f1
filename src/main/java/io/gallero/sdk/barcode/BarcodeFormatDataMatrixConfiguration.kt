/*
 * Holds the DataMatrix barcode settings and converts them to and from a key/value map, a
 * JSONObject and an Android Parcel. The map constructor is the single parsing path, and the
 * JSONObject constructor goes through it. toJson writes the same keys that the map constructor
 * reads, plus "_type". writeToParcel and CREATOR must read and write the fields in the same order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class BarcodeFormatDataMatrixConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
    var twoDDecoderMode: TwoDDecodingMode = TwoDDecodingMode.HIGH_EFFORT
) : BarcodeFormatTwoDConfigurationBase(), Parcelable {
    override val _type: String = "BarcodeFormatDataMatrixConfiguration"

    /**
     * Any key that is absent falls back to the same default as the primary constructor. A key that
     * is present must hold the right type, or the cast throws. minimumSizeScore is cast to Number,
     * so an integer such as 1 becomes 1.0.
     */
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE,
        twoDDecoderMode = if (source.containsKey("twoDDecoderMode")) TwoDDecodingMode.fromJson(source["twoDDecoderMode"] as String) else TwoDDecodingMode.HIGH_EFFORT)

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * This is a field-by-field copy. Every field is a String, a primitive or an enum value, so the
     * copy shares no mutable state.
     */
    override fun clone() = BarcodeFormatDataMatrixConfiguration(
        regexFilter = regexFilter,
        minimumSizeScore = minimumSizeScore,
        addAdditionalQuietZone = addAdditionalQuietZone,
        gs1Handling = gs1Handling,
        twoDDecoderMode = twoDDecoderMode
    )

    override fun describeContents() = 0

    /**
     * The enums are written in their toJson form, which the map constructor reads back through
     * fromJson.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", _type)
        json.put("regexFilter", regexFilter)
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        json.put("gs1Handling", gs1Handling.toJson())
        json.put("twoDDecoderMode", twoDDecoderMode.toJson())

        return json
    }

    /**
     * The field order here must match the reads in createFromParcel exactly. The Boolean is
     * written as 1 or 0, and the enums are written by their constant name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeString(gs1Handling.name)
        dest.writeString(twoDDecoderMode.name)
    }

    companion object {
        @JvmStatic
        fun default() = BarcodeFormatDataMatrixConfiguration()

        @JvmField
        val CREATOR : Parcelable.Creator<BarcodeFormatDataMatrixConfiguration> =
            object : Parcelable.Creator<BarcodeFormatDataMatrixConfiguration> {
                // The !! assumes the strings were written by writeToParcel. valueOf throws
                // IllegalArgumentException if a name matches no constant.
                override fun createFromParcel(parcel: Parcel) = BarcodeFormatDataMatrixConfiguration(
                    parcel.readString()!!, // regexFilter
                    parcel.readDouble(), // minimumSizeScore
                    parcel.readInt() != 0, // addAdditionalQuietZone
                    Gs1Handling.valueOf(parcel.readString()!!), // gs1Handling
                    TwoDDecodingMode.valueOf(parcel.readString()!!) // twoDDecoderMode
                )

                override fun newArray(size: Int) = arrayOfNulls<BarcodeFormatDataMatrixConfiguration>(size)
            }
    }
}
