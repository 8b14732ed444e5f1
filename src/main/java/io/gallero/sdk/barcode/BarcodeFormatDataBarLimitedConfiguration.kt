/*
 * Holds the recognition settings for GS1 DataBar Limited barcodes and converts them between
 * several forms: a key-value map or JSONObject read in, JSON written out with a "_type" tag, and
 * an Android Parcel in both directions. Equality, hashing, cloning and toString are written by
 * hand over the same seven fields. Adding a field therefore means updating each of those methods,
 * the map constructor, and both parcel methods, keeping the parcel write and read order identical.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * GS1 DataBar Limited.
 */
data class BarcodeFormatDataBarLimitedConfiguration(
    /**
     * Optional regex filter to apply for recognized barcodes of this type. Unmatched barcodes will be ignored.
     */
    override var regexFilter: String = "",
    /**
     * Additional setting to improve recall for blurry barcodes of this type, but may also increase false positives. A higher value for this setting decreases false positive rate, but may also lower recall for blurry barcodes. Range: 0.0 to 1.0.
     */
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6,
    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
    /**
     * If set to THOROUGH, the scanner tries to recognize slightly blurred 1D barcodes. If set to THOROUGH, also blurred barcodes can be recognized, what is especially beneficial for long lists of linear barcodes that need to be scanned. Set to FAST, otherwise.
     */
    override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
    /** Configure how the results for GS1 barcodes are returned. The 'regexFilter' will be applied on the field 'textWithGs1Brackets' or 'textWithoutGs1Brackets', depending on this setting. */
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE
) : BarcodeFormatOneDConfigurationBase(), Parcelable {
    // Missing keys fall back to the same defaults as the primary constructor.
    constructor(configurationSource: Map<String, Any?>): this(
        when (configurationSource.containsKey("regexFilter")) {
            // The containsKey check only covers absent keys. A key that is present with a null
            // value, or with a value of the wrong type, makes the cast throw instead of falling
            // back to the default.
            true -> configurationSource["regexFilter"] as String
            else -> ""
        }
    ,
        when (configurationSource.containsKey("minimumSizeScore")) {
            // Casting to Number before converting accepts integer or floating values from parsed
            // JSON. For example, a stored 1 becomes 1.0 here.
            true -> (configurationSource["minimumSizeScore"] as Number).toDouble()
            else -> 0.0
        }
    ,
        when (configurationSource.containsKey("addAdditionalQuietZone")) {
            true -> configurationSource["addAdditionalQuietZone"] as Boolean
            else -> false
        }
    ,
        when (configurationSource.containsKey("minimum1DQuietZoneSize")) {
            // Any Number is accepted and truncated by toInt, so 6.9 becomes 6.
            true -> (configurationSource["minimum1DQuietZoneSize"] as Number).toInt()
            else -> 6
        }
    ,
        when (configurationSource.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) {
            true -> (configurationSource["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt()
            else -> 1
        }
    ,
        when (configurationSource.containsKey("oneDConfirmationMode")) {
            // An unrecognised string is handled however OneDConfirmationMode.fromJson handles it.
            // The enum's JSON form is used here, not its constant name.
            true -> OneDConfirmationMode.fromJson(configurationSource["oneDConfirmationMode"] as String)
            else -> OneDConfirmationMode.THOROUGH
        }
    ,
        when (configurationSource.containsKey("gs1Handling")) {
            true -> Gs1Handling.fromJson(configurationSource["gs1Handling"] as String)
            else -> Gs1Handling.PARSE
        }

    )

    /**
     * Delegates to the map constructor, so JSON input uses the same key names, casts and
     * fallbacks.
     */
    constructor(json: JSONObject): this(json.toMap())

    /**
     * Every field is a String, primitive or enum constant, so this field-by-field copy is
     * independent: reassigning a var on the copy leaves the original unchanged.
     */
    override fun clone(): BarcodeFormatDataBarLimitedConfiguration {
        return BarcodeFormatDataBarLimitedConfiguration(
            regexFilter = this.regexFilter
        ,
            minimumSizeScore = this.minimumSizeScore
        ,
            addAdditionalQuietZone = this.addAdditionalQuietZone
        ,
            minimum1DQuietZoneSize = this.minimum1DQuietZoneSize
        ,
            minimumNumberOfRequiredFramesWithEqualRecognitionResult = this.minimumNumberOfRequiredFramesWithEqualRecognitionResult
        ,
            oneDConfirmationMode = this.oneDConfirmationMode
        ,
            gs1Handling = this.gs1Handling

        )
    }

    /**
     * No file descriptors are written by writeToParcel, so the content flags are zero.
     */
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatDataBarLimitedConfiguration) return false
        if (this.regexFilter != other.regexFilter) return false
        // compareTo gives Double a total order rather than IEEE equality. NaN equals NaN, and 0.0
        // differs from -0.0. This matches Double.hashCode, which hashes the bit pattern, so the
        // equals/hashCode contract holds for those values.
        if (this.minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (this.addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (this.minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
        if (this.minimumNumberOfRequiredFramesWithEqualRecognitionResult != other.minimumNumberOfRequiredFramesWithEqualRecognitionResult) return false
        if (this.oneDConfirmationMode != other.oneDConfirmationMode) return false
        if (this.gs1Handling != other.gs1Handling) return false
        return true
    }

    /**
     * This is the usual 31-multiplier combination over the same fields that equals compares. Int
     * fields are added directly, and any overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize
        result = 31 * result + minimumNumberOfRequiredFramesWithEqualRecognitionResult
        result = 31 * result + oneDConfirmationMode.hashCode()
        result = 31 * result + gs1Handling.hashCode()
        return result
    }

    /**
     * org.json's put rejects a NaN or infinite double, so a minimumSizeScore of either kind makes
     * this throw JSONException.
     */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
            val json = JSONObject()
        // The "_type" key names the concrete configuration class in the output and matches the
        // _type property. The map constructor does not read it.
        json.put("_type", "BarcodeFormatDataBarLimitedConfiguration")
        json.put("regexFilter", regexFilter)
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        json.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        json.put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        // Enums are written through their toJson form, which the map constructor reads back with
        // fromJson.
        json.put("oneDConfirmationMode", oneDConfirmationMode.toJson())
        json.put("gs1Handling", gs1Handling.toJson())
        return json
    }

    override fun toString(): String {
            return buildString {
                append("BarcodeFormatDataBarLimitedConfiguration(")
                append("regexFilter=")
                append(regexFilter)
                append(", ")
                append("minimumSizeScore=")
                append(minimumSizeScore)
                append(", ")
                append("addAdditionalQuietZone=")
                append(addAdditionalQuietZone)
                append(", ")
                append("minimum1DQuietZoneSize=")
                append(minimum1DQuietZoneSize)
                append(", ")
                append("minimumNumberOfRequiredFramesWithEqualRecognitionResult=")
                append(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
                append(", ")
                append("oneDConfirmationMode=")
                append(oneDConfirmationMode)
                append(", ")
                append("gs1Handling=")
                append(gs1Handling)
            append(")")
            }
    }

    /**
     * Fields are written in a fixed order that createFromParcel must read back in exactly the same
     * sequence. Reordering either side silently misassigns values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.regexFilter)
        dest.writeDouble(this.minimumSizeScore)
        // The Boolean is stored as an Int, 1 or 0, and read back as any nonzero value meaning
        // true.
        dest.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
        dest.writeInt(this.minimum1DQuietZoneSize)
        dest.writeInt(this.minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        // Parcels store the enum constant name, unlike JSON. Renaming a constant therefore breaks
        // reading a parcel written before the rename.
        dest.writeString(this.oneDConfirmationMode.name)
        dest.writeString(this.gs1Handling.name)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<BarcodeFormatDataBarLimitedConfiguration> {
            override fun createFromParcel(source: Parcel): BarcodeFormatDataBarLimitedConfiguration {
                // The non-null assertion relies on writeToParcel always having written a non-null
                // regexFilter.
                val regexFilter = source.readString()!!
                val minimumSizeScore = source.readDouble()
                val addAdditionalQuietZone = source.readInt() != 0
                val minimum1DQuietZoneSize = source.readInt()
                val minimumNumberOfRequiredFramesWithEqualRecognitionResult = source.readInt()
                // enumValueOf throws IllegalArgumentException if the stored name matches no
                // current constant.
                val oneDConfirmationMode = enumValueOf<OneDConfirmationMode>(source.readString()!!)
                val gs1Handling = enumValueOf<Gs1Handling>(source.readString()!!)
                return BarcodeFormatDataBarLimitedConfiguration(
                    regexFilter = regexFilter,
                    minimumSizeScore = minimumSizeScore,
                    addAdditionalQuietZone = addAdditionalQuietZone,
                    minimum1DQuietZoneSize = minimum1DQuietZoneSize,
                    minimumNumberOfRequiredFramesWithEqualRecognitionResult = minimumNumberOfRequiredFramesWithEqualRecognitionResult,
                    oneDConfirmationMode = oneDConfirmationMode,
                    gs1Handling = gs1Handling
                )
            }

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // requires for typed array creation.
            override fun newArray(size: Int): Array<BarcodeFormatDataBarLimitedConfiguration?> = arrayOfNulls(size)
        }
        /** @suppress */
        @JvmStatic
        fun default() = BarcodeFormatDataBarLimitedConfiguration()
    }

    /**
     * Holds the same tag string that toJson writes under "_type". It is not compared in equals,
     * and since it is always this constant, that does not affect equality.
     */
    override val _type: String = "BarcodeFormatDataBarLimitedConfiguration"
}
