/*
 * Holds the scanner settings for the MaxiCode two-dimensional format: a regex filter, a minimum
 * size score and an extra-quiet-zone flag. A configuration is made from defaults, from a map whose
 * missing keys keep their defaults, or from JSON routed through that map constructor. It is
 * written out by toJson under the same key names, and by writeToParcel in a field order that
 * Creator.createFromParcel mirrors. equals and hashCode rely on the same three fields.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class BarcodeFormatMaxiCodeConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false
) : BarcodeFormatTwoDConfigurationBase(), Parcelable {

    /**
     * Creates the configuration from a map of values; missing keys keep their defaults.
     */
    internal constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false
    )

    /**
     * Goes through the map constructor, so a numeric minimumSizeScore of any Number type is
     * accepted, for example Int 1 becomes 1.0.
     */
    internal constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    companion object {
                    // Creator for Android's Parcelable lookup, exposed as a static field on the
                    // class.
                    @JvmField val CREATOR: Parcelable.Creator<BarcodeFormatMaxiCodeConfiguration> = Creator()

            /**
 * Default Instance
 */
@JvmStatic
fun default() = BarcodeFormatMaxiCodeConfiguration()
    }

    override val _type = "BarcodeFormatMaxiCodeConfiguration"

    /**
     * Returns a separate instance with the same three values, so later changes to the vars of one
     * do not reach the other.
     */
    override fun clone(): BarcodeFormatMaxiCodeConfiguration {
        return BarcodeFormatMaxiCodeConfiguration(
    this.regexFilter,
    this.minimumSizeScore,
    this.addAdditionalQuietZone
)
        
    }

    
/** {@inheritDoc} */
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is BarcodeFormatMaxiCodeConfiguration) return false
val config = other
        var __test__ = true
__test__ = __test__ && (this.regexFilter == config.regexFilter)
// Double comparison by compareTo makes two NaN scores equal and keeps 0.0 and -0.0 apart, matching
// hashCode.
__test__ = __test__ && (this.minimumSizeScore.compareTo(config.minimumSizeScore) == 0)
__test__ = __test__ && (this.addAdditionalQuietZone == config.addAdditionalQuietZone)
return __test__
}

override fun hashCode(): Int {
        // Each field folds in as 31 times the running value plus its hash, so equal configurations
        // hash alike.
        var __result__ = 0
__result__ = 31 * __result__ + this.regexFilter.hashCode()
__result__ = 31 * __result__ + this.minimumSizeScore.hashCode()
__result__ = 31 * __result__ + this.addAdditionalQuietZone.hashCode()
return __result__
}

/**
 * The flag travels as an Int because it is written with writeInt; a nonzero value reads back as
 * true.
 */
override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.regexFilter)
        parcel.writeDouble(this.minimumSizeScore)
        parcel.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
    }

override fun describeContents(): Int { return 0 }

@Throws(JSONException::class)
override fun toJson(config: ToJsonConfiguration): JSONObject {
            var __result__ = JSONObject()
            // Writes the "_type" tag first, then the three fields under the keys the map
            // constructor reads.
            __result__.put("_type", "BarcodeFormatMaxiCodeConfiguration")
            __result__.put("regexFilter", this.regexFilter)
__result__.put("minimumSizeScore", this.minimumSizeScore)
__result__.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
            return __result__
        }

    override fun toString(): String {
        return "BarcodeFormatMaxiCodeConfiguration(regexFilter=${this.regexFilter}, minimumSizeScore=${this.minimumSizeScore}, addAdditionalQuietZone=${this.addAdditionalQuietZone})"
    }

    internal class Creator : Parcelable.Creator<BarcodeFormatMaxiCodeConfiguration> {
        override fun createFromParcel(parcel: Parcel): BarcodeFormatMaxiCodeConfiguration {
            // Reads string, double and Int in write order; readString()!! expects the non-null
            // string that writeToParcel put there.
            return BarcodeFormatMaxiCodeConfiguration(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size, as the Parcelable.Creator contract
         * expects.
         */
        override fun newArray(size: Int): Array<BarcodeFormatMaxiCodeConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
