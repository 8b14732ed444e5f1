/*
 * Holds the USPS Intelligent Mail settings (a regex filter, a minimum size score and an extra
 * quiet zone flag) and moves them between a string-keyed map or JSONObject, JSON output and
 * Android Parcels. The map constructor gives each absent key the same default as the primary
 * constructor, and the JSONObject constructor converts to a map and delegates to it. writeToParcel
 * and CREATOR must write and read the same three fields in the same order. equals, hashCode,
 * toString and clone all work over exactly these three fields.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Configures the barcode format USPS Intelligent Mail
 * @property regexFilter filter barcodes by a regular expression.
 * @property minimumSizeScore sets a minimum size score.
 * @property addAdditionalQuietZone including additional white space around the barcode.
 */
data class BarcodeFormatUspsIntelligentMailConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false
) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

    /** Type identifier */
    override val _type: String = "BarcodeFormatUSPSIntelligentMailConfiguration"

    /**
     * A key that is present with a null value or a value of the wrong type makes the cast throw.
     * minimumSizeScore accepts any Number, so an Int 2 becomes 2.0.
     */
    constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",

        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,

        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false
    )

    /**
     * Missing JSON keys get the same defaults as in the map constructor, and an extra _type key is
     * ignored there.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    override fun clone(): BarcodeFormatUspsIntelligentMailConfiguration {
        return BarcodeFormatUspsIntelligentMailConfiguration(
            regexFilter,
            minimumSizeScore,
            addAdditionalQuietZone
        )
    }
    companion object {

        @JvmStatic
        fun default(): BarcodeFormatUspsIntelligentMailConfiguration {
            return BarcodeFormatUspsIntelligentMailConfiguration()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeFormatUspsIntelligentMailConfiguration> {
            // Reads string, double and int in the order writeToParcel writes them, and any nonzero
            // int counts as true. A null string makes the non-null assertion throw.
            override fun createFromParcel(parcel: Parcel): BarcodeFormatUspsIntelligentMailConfiguration =
                BarcodeFormatUspsIntelligentMailConfiguration(
                    regexFilter = parcel.readString()!!,
                    minimumSizeScore = parcel.readDouble(),
                    addAdditionalQuietZone = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<BarcodeFormatUspsIntelligentMailConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun toString(): String {
        val sb = StringBuilder("BarcodeFormatUspsIntelligentMailConfiguration(")
        sb.append("regexFilter=").append("$regexFilter").append(", ")
        sb.append("minimumSizeScore=").append("$minimumSizeScore").append(", ")
        sb.append("addAdditionalQuietZone=").append("$addAdditionalQuietZone")
        sb.append(")")
        return sb.toString()
    }

    /**
     * Hashes the same three fields that equals compares, in the same order, with multiplier 31, so
     * equal configurations get equal hashes.
     */
    override fun hashCode(): Int {
        var hash = regexFilter.hashCode()
        hash = 31 * hash + minimumSizeScore.hashCode()
        hash = 31 * hash + addAdditionalQuietZone.hashCode()
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatUspsIntelligentMailConfiguration) return false

        val rhs = other as BarcodeFormatUspsIntelligentMailConfiguration

        // compareTo on Double treats NaN as equal to NaN and 0.0 as different from -0.0, which
        // agrees with Double.hashCode.
        return regexFilter == rhs.regexFilter &&
            minimumSizeScore.compareTo(rhs.minimumSizeScore) == 0 &&
            addAdditionalQuietZone == rhs.addAdditionalQuietZone
    }

    /**
     * The config argument is not used. The keys written are the ones the map constructor reads,
     * plus the _type tag.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", "BarcodeFormatUSPSIntelligentMailConfiguration")
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Boolean is stored as 1 or 0 because CREATOR turns any nonzero int back into true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(regexFilter)
        parcel.writeDouble(minimumSizeScore)
        parcel.writeInt(if (addAdditionalQuietZone) 1 else 0)
    }
}
