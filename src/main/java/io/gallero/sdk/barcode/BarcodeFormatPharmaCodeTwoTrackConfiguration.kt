/*
 * Holds the settings for the two-track PharmaCode barcode format and converts them between Kotlin
 * objects, key-value maps, JSON and Android Parcels. The map constructor falls back to the primary
 * constructor's defaults for any missing key, so a partial JSON object still gives a complete
 * configuration. The JSONObject constructor turns the JSON into a map and hands it to the map
 * constructor. writeToParcel and CREATOR must use the same field order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class BarcodeFormatPharmaCodeTwoTrackConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var minimumValue: Int = 364
) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

    companion object {
        @JvmStatic
        fun default_() = BarcodeFormatPharmaCodeTwoTrackConfiguration()
        @JvmField val CREATOR = object : Parcelable.Creator<BarcodeFormatPharmaCodeTwoTrackConfiguration> {
            // Fields are read in the order writeToParcel writes them: string, double, int flag,
            // int. Changing only one side shifts every later read onto the wrong field.
            override fun createFromParcel(parcel: Parcel) = BarcodeFormatPharmaCodeTwoTrackConfiguration(
                regexFilter = parcel.readString()!!,
                minimumSizeScore = parcel.readDouble(),
                addAdditionalQuietZone = parcel.readInt() != 0,
                minimumValue = parcel.readInt()
            )

            override fun newArray(size: Int): Array<BarcodeFormatPharmaCodeTwoTrackConfiguration?> =
                arrayOfNulls(size)
        }
    }

    override val _type: String = "BarcodeFormatPharmaCodeTwoTrackConfiguration"

    /**
     * A key that is present with a value of the wrong type makes its cast throw
     * ClassCastException. Numeric values go through Number, so a JSON integer 2 gives
     * minimumSizeScore 2.0. minimumValue becomes 364 only when its key is absent.
     */
    internal constructor(source: Map<String, Any>) :
            this(
                regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
                minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
                addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
                minimumValue = if (source.containsKey("minimumValue")) (source["minimumValue"] as Number).toInt() else 364,
            )

    internal constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "BarcodeFormatPharmaCodeTwoTrackConfiguration")
        json.put("regexFilter", this.regexFilter)
        json.put("minimumSizeScore", this.minimumSizeScore)
        json.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
        json.put("minimumValue", this.minimumValue)
        return json
    }

    override fun clone(): BarcodeFormatPharmaCodeTwoTrackConfiguration = copy()
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.regexFilter)
        dest.writeDouble(minimumSizeScore)
        // A Boolean is stored as 1 or 0 because createFromParcel reads it back with readInt() !=
        // 0.
        dest.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
        dest.writeInt(this.minimumValue)
    }
}
