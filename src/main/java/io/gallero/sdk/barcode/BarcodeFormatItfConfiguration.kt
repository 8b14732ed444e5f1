/*
 * Holds the ITF barcode scan settings and converts them to and from a key-value map, a JSONObject,
 * an Android Parcel and a string. JSON input is turned into a map, and the map constructor
 * supplies the primary-constructor default for any key that is absent. toJson writes the same keys
 * plus a "_type" tag. writeToParcel and Creator must handle the fields in the same order. equals
 * and hashCode cover all nine constructor properties.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class BarcodeFormatItfConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6,
    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
    override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
    var minimumTextLength: Int = 1,
    var maximumTextLength: Int = 0,
    var enableOneDBlurScanner: Boolean = true,
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatItfConfiguration> = Creator()

        @JvmStatic
        fun default() = BarcodeFormatItfConfiguration()
    }

    /**
     * toJson writes this as the "_type" value. Note that it spells ITF in capitals, unlike the
     * class name.
     */
    override val _type = "BarcodeFormatITFConfiguration"

    // Missing keys fall back to the same defaults as the primary constructor
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult"))
            (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt() else 1,
        if (source.containsKey("oneDConfirmationMode"))
            OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String) else OneDConfirmationMode.THOROUGH,
        if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
        if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
        if (source.containsKey("enableOneDBlurScanner")) source["enableOneDBlurScanner"] as Boolean else true
    )

    /**
     * Any JSON passes through toMap, so the map constructor's rules apply to the map it returns. A
     * key holding null or the wrong type makes the cast throw instead of falling back to the
     * default. Any Number is accepted and narrowed, so 6.7 for minimum1DQuietZoneSize becomes 6.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The copy shares no mutable state, because every property is a string, number, boolean or
     * enum.
     */
    public override fun clone() = copy()

    override fun toString(): String {
        return "BarcodeFormatItfConfiguration(regexFilter=$regexFilter, minimumSizeScore=$minimumSizeScore, " +
                "addAdditionalQuietZone=$addAdditionalQuietZone, minimum1DQuietZoneSize=$minimum1DQuietZoneSize, " +
                "minimumNumberOfRequiredFramesWithEqualRecognitionResult=" +
                "$minimumNumberOfRequiredFramesWithEqualRecognitionResult, oneDConfirmationMode=$oneDConfirmationMode" +
                ", minimumTextLength=$minimumTextLength, maximumTextLength=$maximumTextLength, " +
                "enableOneDBlurScanner=$enableOneDBlurScanner)"
    }

    /**
     * Compares the same nine properties that hashCode mixes, so equal objects always hash alike.
     * _type is constant and is skipped.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatItfConfiguration) return false

        if (regexFilter != other.regexFilter) return false
        if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
        if (minimumNumberOfRequiredFramesWithEqualRecognitionResult !=
            other.minimumNumberOfRequiredFramesWithEqualRecognitionResult) return false
        if (oneDConfirmationMode != other.oneDConfirmationMode) return false
        if (minimumTextLength != other.minimumTextLength) return false
        if (maximumTextLength != other.maximumTextLength) return false
        if (enableOneDBlurScanner != other.enableOneDBlurScanner) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field. Int fields are added directly as their
     * own hash.
     */
    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize
        result = 31 * result + minimumNumberOfRequiredFramesWithEqualRecognitionResult
        result = 31 * result + oneDConfirmationMode.hashCode()
        result = 31 * result + minimumTextLength
        result = 31 * result + maximumTextLength
        result = 31 * result + enableOneDBlurScanner.hashCode()
        return result
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0. The enum is written by name, so renaming a constant makes
     * valueOf throw when reading parcels written before the rename.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeInt(minimum1DQuietZoneSize)
        dest.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        dest.writeString(oneDConfirmationMode.name)
        dest.writeInt(minimumTextLength)
        dest.writeInt(maximumTextLength)
        dest.writeInt(if (enableOneDBlurScanner) 1 else 0)
    }

    class Creator : Parcelable.Creator<BarcodeFormatItfConfiguration> {
        /**
         * Reads must follow the write order exactly. Swapping two readInt calls would silently mix
         * up fields such as minimumTextLength and maximumTextLength. A null string here throws at
         * the !! operator.
         */
        override fun createFromParcel(parcel: Parcel): BarcodeFormatItfConfiguration {
            return BarcodeFormatItfConfiguration(
                regexFilter = parcel.readString()!!,
                minimumSizeScore = parcel.readDouble(),
                addAdditionalQuietZone = parcel.readInt() != 0,
                minimum1DQuietZoneSize = parcel.readInt(),
                minimumNumberOfRequiredFramesWithEqualRecognitionResult = parcel.readInt(),
                oneDConfirmationMode = OneDConfirmationMode.valueOf(parcel.readString()!!),
                minimumTextLength = parcel.readInt(),
                maximumTextLength = parcel.readInt(),
                enableOneDBlurScanner = parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls that the Parcelable framework fills in.
         */
        override fun newArray(size: Int) = arrayOfNulls<BarcodeFormatItfConfiguration>(size)
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        // config is not consulted. oneDConfirmationMode is written through its toJson(), whose
        // string the map constructor reads back with OneDConfirmationMode.fromJson.
        return JSONObject().apply {
            put("_type", _type)
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
            put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
            put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
            put("oneDConfirmationMode", oneDConfirmationMode.toJson())
            put("minimumTextLength", minimumTextLength)
            put("maximumTextLength", maximumTextLength)
            put("enableOneDBlurScanner", enableOneDBlurScanner)
        }
    }

}
