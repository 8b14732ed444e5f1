/*
 * Holds the Royal/TNT post four-state barcode settings and converts them to and from JSON,
 * key-value maps and Android Parcels. It has the same fields as the Royal Mail variant except
 * stripCheckDigits. The JSON constructor hands off to the map constructor, and writeToParcel and
 * CREATOR must agree on one field order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Royal/TNT post configuration
 */
data class BarcodeFormatRoyalTntPostConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

    /**
     * Uses uppercase TNT, unlike the class name. toJson writes this same literal, so anything
     * matching on "_type" must use this spelling.
     */
    override val _type: String = "BarcodeFormatRoyalTNTPostConfiguration"

    companion object {
        @JvmStatic
        fun default(): BarcodeFormatRoyalTntPostConfiguration {
            return BarcodeFormatRoyalTntPostConfiguration()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatRoyalTntPostConfiguration> = object : Parcelable.Creator<BarcodeFormatRoyalTntPostConfiguration> {

            // Reads a string, a double, then an int, in writeToParcel's order. A null string fails
            // the !! assertion and throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): BarcodeFormatRoyalTntPostConfiguration {
                return BarcodeFormatRoyalTntPostConfiguration(
                    regexFilter = parcel.readString()!!,
                    minimumSizeScore = parcel.readDouble(),
                    addAdditionalQuietZone = parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<BarcodeFormatRoyalTntPostConfiguration?> {
                return arrayOfNulls(size)
            }

        }
    }

    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    /**
     * Missing keys fall back to "", 0.0 and false. Present keys must hold a String, a Number and a
     * Boolean respectively, or the cast throws.
     */
    constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false)

    /**
     * Builds a new instance from the current values, so later assignments to the copy's var
     * properties do not affect this one.
     */
    override fun clone(): BarcodeFormatRoyalTntPostConfiguration {
        return BarcodeFormatRoyalTntPostConfiguration(
            regexFilter = regexFilter,
            minimumSizeScore = minimumSizeScore,
            addAdditionalQuietZone = addAdditionalQuietZone
        )
    }

    override fun describeContents(): Int { return 0 }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        // Ignores the config argument, so the output is the same for every ToJsonConfiguration.
        return JSONObject()
            .put("_type", "BarcodeFormatRoyalTNTPostConfiguration")
            .put("regexFilter", regexFilter)
            .put("minimumSizeScore", minimumSizeScore)
            .put("addAdditionalQuietZone", addAdditionalQuietZone)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
    }
}
