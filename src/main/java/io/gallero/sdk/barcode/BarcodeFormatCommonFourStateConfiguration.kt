/*
 * Holds the settings for four-state postal barcode formats and converts them between a map or
 * JSONObject, a JSONObject output and an Android Parcel. The map constructor uses the primary
 * constructor's default for any missing key, so partial input keeps the remaining defaults. toJson
 * and writeToParcel emit the same four settings, and Creator must read the parcel back in exactly
 * the order writeToParcel writes it. clone builds a new instance whose formats list is separate
 * from the original's.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class BarcodeFormatCommonFourStateConfiguration(
        override var regexFilter: String = "",

        override var minimumSizeScore: Double = 0.0,

        override var addAdditionalQuietZone: Boolean = false,

        var formats: List<BarcodeFormat> = arrayListOf(BarcodeFormat.AUSTRALIA_POST, BarcodeFormat.JAPAN_POST, BarcodeFormat.ROYAL_MAIL, BarcodeFormat.ROYAL_TNT_POST, BarcodeFormat.USPS_INTELLIGENT_MAIL)
): BarcodeFormatConfigurationBase(), Parcelable {
    
    override val _type: String = "BarcodeFormatCommonFourStateConfiguration"
    /**
     * The formats list is rebuilt with map, so changing the clone's list leaves the original's
     * list alone; the enum values themselves are shared.
     */
    override fun clone(): BarcodeFormatCommonFourStateConfiguration {
        return BarcodeFormatCommonFourStateConfiguration(
                regexFilter = this.regexFilter,
                minimumSizeScore = this.minimumSizeScore,
                addAdditionalQuietZone = this.addAdditionalQuietZone,
                formats = this.formats.map { it }
        )
    }

    /**
     * Each key is optional, but a present key of the wrong type throws ClassCastException at its
     * cast; any Number is accepted for the score, so an Int 3 becomes 3.0.
     */
    constructor(source: Map<String, Any>) : this(
            regexFilter = if (source.containsKey("regexFilter")) (source["regexFilter"] as String) else "",
            minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
            addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) (source["addAdditionalQuietZone"] as Boolean) else false,
            formats = if (source.containsKey("formats")) ((source["formats"] as List<Any?>).map { BarcodeFormat.fromJson(it as String) }.toMutableList()) else arrayListOf(BarcodeFormat.AUSTRALIA_POST, BarcodeFormat.JAPAN_POST, BarcodeFormat.ROYAL_MAIL, BarcodeFormat.ROYAL_TNT_POST, BarcodeFormat.USPS_INTELLIGENT_MAIL)
    )

    /**
     * Converts the JSON to a map first, so it follows the same missing-key and type rules as the
     * map constructor.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val obj = JSONObject()
        obj.put("_type", "BarcodeFormatCommonFourStateConfiguration")
        obj.put("regexFilter", this.regexFilter)
        obj.put("minimumSizeScore", this.minimumSizeScore)
        obj.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
        // Each format is written through its own toJson, which the map constructor reads back with
        // BarcodeFormat.fromJson.
        val formatsResult = JSONArray()
        this.formats.forEach {
            formatsResult.put(it.toJson())
        }
        obj.put("formats", formatsResult)
        return obj
    }

    /*Parcelable section*/
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.regexFilter)
        dest.writeDouble(this.minimumSizeScore)
        // The boolean travels as 1 or 0, and createFromParcel treats any nonzero value as true.
        dest.writeInt(when(this.addAdditionalQuietZone) {
            true -> 1
            else -> 0
        })
        // Size first, then each format by its enum name
        dest.writeInt(this.formats.size)
        this.formats.forEach {
            dest.writeString(it.name)
        }
    }

    class Creator : Parcelable.Creator<BarcodeFormatCommonFourStateConfiguration> {
        /**
         * Reads the values in writeToParcel's order; valueOf throws on an unknown enum name, and
         * the non-null assertions throw if a string reads back as null.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeFormatCommonFourStateConfiguration {
            return BarcodeFormatCommonFourStateConfiguration(
                    regexFilter = parcel.readString()!!,
                    minimumSizeScore = parcel.readDouble(),
                    addAdditionalQuietZone = parcel.readInt() != 0,
                    formats = parcel.readInt().let { size ->
                        val list = ArrayList<BarcodeFormat>(size)
                        for (i in 0 until size) {
                            list.add(BarcodeFormat.valueOf(parcel.readString()!!))
                        }
                        list
                    }
            )
        }

        override fun newArray(size: Int): Array<BarcodeFormatCommonFourStateConfiguration?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCommonFourStateConfiguration> = Creator()

        @JvmStatic
        fun default(): BarcodeFormatCommonFourStateConfiguration {
            return BarcodeFormatCommonFourStateConfiguration()
        }
    }
    /*Parcelable section end*/
}
