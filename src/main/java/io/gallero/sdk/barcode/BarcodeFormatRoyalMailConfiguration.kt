/*
 * Holds the Royal Mail four-state barcode settings and converts them between a JSON object or
 * key-value map, an Android Parcel, and plain copies made by clone. The JSON constructor hands off
 * to the map constructor, so defaults for missing keys are set there and in the primary
 * constructor. writeToParcel and CREATOR must use the same field order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Royal Mail configuration
 */
data class BarcodeFormatRoyalMailConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var stripCheckDigits: Boolean = false) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

    /**
     * The same literal that toJson writes under "_type", so both places must change together.
     */
    override val _type: String = "BarcodeFormatRoyalMailConfiguration"

    companion object {
        @JvmStatic
        fun default(): BarcodeFormatRoyalMailConfiguration {
            return BarcodeFormatRoyalMailConfiguration()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatRoyalMailConfiguration> = object : Parcelable.Creator<BarcodeFormatRoyalMailConfiguration> {
            // Reads the fields in the order writeToParcel writes them: a string, a double, then
            // two ints. Any nonzero int reads as true.
            override fun createFromParcel(parcel: Parcel): BarcodeFormatRoyalMailConfiguration {
                return BarcodeFormatRoyalMailConfiguration(
                    regexFilter = parcel.readString()!!,
                    minimumSizeScore = parcel.readDouble(),
                    addAdditionalQuietZone = parcel.readInt() != 0,
                    stripCheckDigits = parcel.readInt() != 0
                )
            }
            override fun newArray(size: Int): Array<BarcodeFormatRoyalMailConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Turns the JSON into a map first, so JSON input gets the same key defaults and casts as the
     * map constructor below.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    /**
     * An absent key takes the primary default, while a present key of the wrong type throws
     * ClassCastException. minimumSizeScore accepts any Number, so a JSON integer 2 becomes 2.0.
     */
    constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        stripCheckDigits = if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false)

    /**
     * Copies each field into a new instance, so assigning the copy's var properties later leaves
     * this object unchanged.
     */
    override fun clone(): BarcodeFormatRoyalMailConfiguration {
        return BarcodeFormatRoyalMailConfiguration(
            regexFilter = regexFilter,
            minimumSizeScore = minimumSizeScore,
            addAdditionalQuietZone = addAdditionalQuietZone,
            stripCheckDigits = stripCheckDigits
        )
    }

    override fun describeContents(): Int { return 0 }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject()
            .put("_type", "BarcodeFormatRoyalMailConfiguration")
            .put("regexFilter", regexFilter)
            .put("minimumSizeScore", minimumSizeScore)
            .put("addAdditionalQuietZone", addAdditionalQuietZone)
            .put("stripCheckDigits", stripCheckDigits)
    }

    /**
     * This order is the layout createFromParcel depends on, so adding or reordering a field means
     * changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeInt(if (stripCheckDigits) 1 else 0)
    }
}
