/*
 * Holds the scanner settings for one four-state barcode format: a regex filter string, a minimum
 * size score and a flag for an extra quiet zone. Instances come from the defaults, from a
 * key/value map, or from a JSONObject that is first turned into such a map. They leave through
 * toJson, a Parcel or clone. The nested Creator reads fields in the same order that writeToParcel
 * writes them, so the two must change together, and equals and hashCode compare the same three
 * fields.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class BarcodeFormatJapanPostConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false
) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

    /**
     * Creates the configuration from a map of values; missing keys keep their defaults.
     */
    internal constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false
    )

    /**
     * The JSON is flattened with toMap and passed to the map constructor, so the same rules apply:
     * a missing key gets its default, but a key that is present with a null or wrongly typed value
     * makes the cast throw.
     */
    internal constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    companion object {
                    // Android finds this field to rebuild instances from a Parcel; @JvmField
                    // exposes it as a plain static field.
                    @JvmField val CREATOR: Parcelable.Creator<BarcodeFormatJapanPostConfiguration> = Creator()

            /**
 * Default Instance
 */
@JvmStatic
fun default() = BarcodeFormatJapanPostConfiguration()
    }

    /**
     * Type tag; toJson writes the same text under the "_type" key.
     */
    override val _type = "BarcodeFormatJapanPostConfiguration"

    /**
     * Builds a new instance holding the same three values.
     */
    override fun clone(): BarcodeFormatJapanPostConfiguration {
        return BarcodeFormatJapanPostConfiguration(
    this.regexFilter,
    this.minimumSizeScore,
    this.addAdditionalQuietZone
)
        
    }

    
/** {@inheritDoc} */
override fun equals(other: Any?): Boolean {
if (this === other) return true
if (other !is BarcodeFormatJapanPostConfiguration) return false
val config = other
        var __test__ = true
__test__ = __test__ && (this.regexFilter == config.regexFilter)
// compareTo is used rather than ==, so NaN equals NaN and 0.0 differs from -0.0, in line with
// Double.hashCode.
__test__ = __test__ && (this.minimumSizeScore.compareTo(config.minimumSizeScore) == 0)
__test__ = __test__ && (this.addAdditionalQuietZone == config.addAdditionalQuietZone)
return __test__
}

override fun hashCode(): Int {
        // Defaults give 1237: the empty string and 0.0 both hash to 0 and false hashes to 1237, so
        // 31*(31*0+0)+1237.
        var __result__ = 0
__result__ = 31 * __result__ + this.regexFilter.hashCode()
__result__ = 31 * __result__ + this.minimumSizeScore.hashCode()
__result__ = 31 * __result__ + this.addAdditionalQuietZone.hashCode()
return __result__
}

override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order is string, double, then the flag as 1 or 0; createFromParcel must read in exactly
        // this order.
        parcel.writeString(this.regexFilter)
        parcel.writeDouble(this.minimumSizeScore)
        parcel.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
    }

override fun describeContents(): Int { return 0 }

@Throws(JSONException::class)
override fun toJson(config: ToJsonConfiguration): JSONObject {
            var __result__ = JSONObject()
            // The keys match the names the map constructor looks up, so the output can be read
            // back through the JSONObject constructor.
            __result__.put("_type", "BarcodeFormatJapanPostConfiguration")
            __result__.put("regexFilter", this.regexFilter)
__result__.put("minimumSizeScore", this.minimumSizeScore)
__result__.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
            return __result__
        }

    override fun toString(): String {
        return "BarcodeFormatJapanPostConfiguration(regexFilter=${this.regexFilter}, minimumSizeScore=${this.minimumSizeScore}, addAdditionalQuietZone=${this.addAdditionalQuietZone})"
    }

    internal class Creator : Parcelable.Creator<BarcodeFormatJapanPostConfiguration> {
        override fun createFromParcel(parcel: Parcel): BarcodeFormatJapanPostConfiguration {
            return BarcodeFormatJapanPostConfiguration(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BarcodeFormatJapanPostConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
