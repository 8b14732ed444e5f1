/*
 * Holds the scan settings for one barcode format, with a default for each, and moves them between
 * an Android Parcel, a string-keyed map or JSONObject, an output JSONObject and a fresh copy.
 * writeToParcel and Creator.createFromParcel must stay in lockstep: the same ten fields in the
 * same order, booleans as 0/1 ints and enums by name. The map constructor repeats the primary
 * constructor's defaults for each absent key, and the JSONObject constructor feeds it. equals,
 * hashCode, clone and toString are written out by hand over the same ten fields, so adding a
 * property means touching each of them.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * The defaults here are repeated literally in the map constructor, so changing one default means
 * changing it in both places.
 */
data class BarcodeFormatCode128Configuration(
    override var regexFilter : String = "",
    override var minimumSizeScore : Double = 0.0,
    override var addAdditionalQuietZone : Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6,
    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
    override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
    var minimumTextLength: Int = 1,
    var maximumTextLength: Int = 0,
    var enableOneDBlurScanner : Boolean = true
) : io.gallero.sdk.barcode.BarcodeFormatOneDConfigurationBase(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCode128Configuration> = Creator()

        /**
         * Each call builds a new instance, so callers can mutate the vars without affecting other
         * users.
         */
        @JvmStatic
        fun default_() = BarcodeFormatCode128Configuration()
    }

    class Creator : Parcelable.Creator<BarcodeFormatCode128Configuration> {
        override fun createFromParcel(parcel: Parcel) : BarcodeFormatCode128Configuration {
            // Reads follow the write order in writeToParcel exactly. A reordered read would shift
            // every later value, for example reading minimumSizeScore's double bits as ints.
            // readString()!! throws on a null string, and valueOf throws IllegalArgumentException
            // for a name that is not in the enum.
            return BarcodeFormatCode128Configuration(
                regexFilter = parcel.readString()!!,
                minimumSizeScore = parcel.readDouble(),
                addAdditionalQuietZone = parcel.readInt() != 0,
                minimum1DQuietZoneSize = parcel.readInt(),
                minimumNumberOfRequiredFramesWithEqualRecognitionResult = parcel.readInt(),
                oneDConfirmationMode = OneDConfirmationMode.valueOf(parcel.readString()!!),
                gs1Handling = Gs1Handling.valueOf(parcel.readString()!!),
                minimumTextLength = parcel.readInt(),
                maximumTextLength = parcel.readInt(),
                enableOneDBlurScanner = parcel.readInt() != 0
            )
        }
        override fun newArray(size: Int) = arrayOfNulls<BarcodeFormatCode128Configuration>(size)
    }

    /**
     * A key is used whenever containsKey finds it, so a present key with a null or wrong-typed
     * value fails its cast instead of taking the default. Numeric keys go through Number, so Int,
     * Long or Double all work. For example, 6.7 for minimum1DQuietZoneSize becomes 6 via toInt.
     * Enums are read with fromJson here, not valueOf as in the parcel path.
     */
    constructor(source: Map<String, Any>) : this(
        regexFilter =
            if (source.containsKey("regexFilter")) source["regexFilter"] as String
            else "",
        minimumSizeScore =
            if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble()
            else 0.0,
        addAdditionalQuietZone =
            if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean
            else false,
        minimum1DQuietZoneSize =
            if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt()
        else
            6,
        minimumNumberOfRequiredFramesWithEqualRecognitionResult =
            if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult"))
                (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt()
            else
                1,
        oneDConfirmationMode =
            if (source.containsKey("oneDConfirmationMode"))
                OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String)
            else OneDConfirmationMode.THOROUGH,
        gs1Handling =
        if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String)
        else Gs1Handling.PARSE,
        minimumTextLength = if (source.containsKey("minimumTextLength"))
            (source["minimumTextLength"] as Number).toInt() else
                1,
        maximumTextLength = if (source.containsKey("maximumTextLength"))
            (source["maximumTextLength"] as Number).toInt() else
                0,
        enableOneDBlurScanner = if (source.containsKey("enableOneDBlurScanner"))
            (source["enableOneDBlurScanner"] as Boolean) else
                true
    )

    /**
     * Delegates to the map constructor, so JSON input gets the same casts and defaults; the cast
     * to Map<String, Any> is unchecked.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    /**
     * Builds a new instance field by field. The String and enum values are shared with the
     * original, not duplicated.
     */
    override fun clone() : BarcodeFormatCode128Configuration = BarcodeFormatCode128Configuration(
        regexFilter = regexFilter,
        minimumSizeScore = minimumSizeScore,
        addAdditionalQuietZone = addAdditionalQuietZone,
        minimum1DQuietZoneSize = minimum1DQuietZoneSize,
        minimumNumberOfRequiredFramesWithEqualRecognitionResult = minimumNumberOfRequiredFramesWithEqualRecognitionResult,
        oneDConfirmationMode = oneDConfirmationMode,
        gs1Handling = gs1Handling,
        minimumTextLength = minimumTextLength,
        maximumTextLength = maximumTextLength,
        enableOneDBlurScanner = enableOneDBlurScanner
    )

    /**
     * Matches the "_type" value that toJson writes.
     */
    override val _type: String = "BarcodeFormatCode128Configuration"

    override fun describeContents() = 0

    /**
     * Booleans become 1 or 0 and enums their name, which is what createFromParcel expects to read
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeInt(minimum1DQuietZoneSize)
        dest.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        dest.writeString(oneDConfirmationMode.name)
        dest.writeString(gs1Handling.name)
        dest.writeInt(minimumTextLength)
        dest.writeInt(maximumTextLength)
        dest.writeInt(if (enableOneDBlurScanner) 1 else 0)
    }

    override fun equals(other: Any?) : Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatCode128Configuration) return false

        if (regexFilter != other.regexFilter) return false
        // compareTo gives a total order on doubles, so NaN equals NaN and 0.0 differs from -0.0,
        // which agrees with the Double.hashCode used in hashCode.
        if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
        if (minimumNumberOfRequiredFramesWithEqualRecognitionResult != other.minimumNumberOfRequiredFramesWithEqualRecognitionResult) return false
        if (oneDConfirmationMode != other.oneDConfirmationMode) return false
        if (gs1Handling != other.gs1Handling) return false
        if (minimumTextLength != other.minimumTextLength) return false
        if (maximumTextLength != other.maximumTextLength) return false
        if (enableOneDBlurScanner != other.enableOneDBlurScanner) return false

        return true
    }

    override fun hashCode() : Int {
        // Combines the fields with the usual multiply-by-31 scheme; overflow just wraps. Equal
        // objects under equals always produce equal results here.
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize.hashCode()
        result = 31 * result + minimumNumberOfRequiredFramesWithEqualRecognitionResult.hashCode()
        result = 31 * result + oneDConfirmationMode.hashCode()
        result = 31 * result + gs1Handling.hashCode()
        result = 31 * result + minimumTextLength.hashCode()
        result = 31 * result + maximumTextLength.hashCode()
        result = 31 * result + enableOneDBlurScanner.hashCode()
        return result
    }

    @Throws(JSONException::class)
    override fun toJson(config : ToJsonConfiguration) : JSONObject = JSONObject().apply {
        put("_type", "BarcodeFormatCode128Configuration")
        put("regexFilter", regexFilter)
        put("minimumSizeScore", minimumSizeScore)
        put("addAdditionalQuietZone", addAdditionalQuietZone)
        put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        put("oneDConfirmationMode", oneDConfirmationMode.toJson())
        put("gs1Handling", gs1Handling.toJson())
        put("minimumTextLength", minimumTextLength)
        put("maximumTextLength", maximumTextLength)
        put("enableOneDBlurScanner", enableOneDBlurScanner)
    }

    /**
     * Lists every field in constructor order.
     */
    override fun toString(): String {
        return "BarcodeFormatCode128Configuration(regexFilter=$regexFilter, minimumSizeScore=$minimumSizeScore, addAdditionalQuietZone=$addAdditionalQuietZone, minimum1DQuietZoneSize=$minimum1DQuietZoneSize, minimumNumberOfRequiredFramesWithEqualRecognitionResult=$minimumNumberOfRequiredFramesWithEqualRecognitionResult, oneDConfirmationMode=$oneDConfirmationMode, gs1Handling=$gs1Handling, minimumTextLength=$minimumTextLength, maximumTextLength=$maximumTextLength, enableOneDBlurScanner=$enableOneDBlurScanner)"
    }

}
