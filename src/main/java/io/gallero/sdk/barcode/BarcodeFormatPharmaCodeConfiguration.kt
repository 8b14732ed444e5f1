package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * As a data class, equals and hashCode cover the nine constructor properties but not _type.
 */
data class BarcodeFormatPharmaCodeConfiguration(
    /**
     * Optional RegExp filter to only allow certain barcode results. Filtered-out results will be ignored.
     * Only applies to barcode types supporting text.
     */
    override var regexFilter: String = "",
    /**
     * A heuristic confidence score [0..1] for how well barcode must be visible in the image.
     */
    override var minimumSizeScore: Double = 0.0,
    /**
     * Whether the barcode detector adds an unnecessary (at least 1/4 line height) so called quiet area of additional empty space to the left, right and above/below the barcode area before calculating the detection score.
     */
    override var addAdditionalQuietZone: Boolean = false,
    /**
     * Minimum quiet zone the barcode must have upfront the results are included.
     */
    override var minimum1DQuietZoneSize: Int = 6,
    /**
     * Minimum number of consecutive RTU frames where detection result must be identical before the result is valid.
     */
    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
    /**
     * 1D confirmation scanning mode.
     */
    override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
    /**
     * The minimum value that can be recognized.
     * Default is `16`.
     */
    var minimumValue: Int = 16,
    /**
     * Allows only those Pharmacodes which have narrow bands.
     * Default is `false`.
     */
    var allowNarrowBarsOnly: Boolean = false,
    /**
     * Allows only those Pharmacodes which have wide bands.
     * Default is `false`.
     */
    var allowWideBarsOnly: Boolean = false
) : BarcodeFormatOneDConfigurationBase(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatPharmaCodeConfiguration> = object : Parcelable.Creator<BarcodeFormatPharmaCodeConfiguration> {
            // Fields are read in exactly the order writeToParcel writes them, so any change to one
            // must be made to the other. A non-zero int is read as true. The mode is restored by
            // constant name, so renaming an OneDConfirmationMode constant makes older parcels
            // throw in valueOf.
            override fun createFromParcel(`in`: Parcel) = BarcodeFormatPharmaCodeConfiguration(
                `in`.readString()!!,
                `in`.readDouble(),
                `in`.readInt() != 0,
                `in`.readInt(),
                `in`.readInt(),
                OneDConfirmationMode.valueOf(`in`.readString()!!),
                `in`.readInt(),
                `in`.readInt() != 0,
                `in`.readInt() != 0,
            )

            override fun newArray(size: Int) = arrayOfNulls<BarcodeFormatPharmaCodeConfiguration>(size)
        }

        @JvmStatic
        fun default() = BarcodeFormatPharmaCodeConfiguration()
    }

    override val _type = "BarcodeFormatPharmaCodeConfiguration"

    /**
     * A missing key falls back to the same default as the primary constructor. A present key of
     * the wrong type throws ClassCastException. Numeric keys accept any Number, and toInt
     * truncates, so 16.9 becomes 16.
     */
    internal constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        minimumNumberOfRequiredFramesWithEqualRecognitionResult = if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt() else 1,
        oneDConfirmationMode = if (source.containsKey("oneDConfirmationMode")) OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String) else OneDConfirmationMode.THOROUGH,
        minimumValue = if (source.containsKey("minimumValue")) (source["minimumValue"] as Number).toInt() else 16,
        allowNarrowBarsOnly = if (source.containsKey("allowNarrowBarsOnly")) source["allowNarrowBarsOnly"] as Boolean else false,
        allowWideBarsOnly = if (source.containsKey("allowWideBarsOnly")) source["allowWideBarsOnly"] as Boolean else false,
    )

    /**
     * Converts to a map first, so the same defaults and casts apply to JSON input.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    /**
     * Every field is a primitive, String or enum, so the copy shares no mutable state with this
     * instance.
     */
    override fun clone(): BarcodeFormatPharmaCodeConfiguration =
        BarcodeFormatPharmaCodeConfiguration(
            regexFilter,
            minimumSizeScore,
            addAdditionalQuietZone,
            minimum1DQuietZoneSize,
            minimumNumberOfRequiredFramesWithEqualRecognitionResult,
            oneDConfirmationMode,
            minimumValue,
            allowNarrowBarsOnly,
            allowWideBarsOnly,
        )

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 and the mode as its enum name; the order must match
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt((if (addAdditionalQuietZone) 1 else 0))
        dest.writeInt(minimum1DQuietZoneSize)
        dest.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        dest.writeString(oneDConfirmationMode.name)
        dest.writeInt(minimumValue)
        dest.writeInt((if (allowNarrowBarsOnly) 1 else 0))
        dest.writeInt((if (allowWideBarsOnly) 1 else 0))
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // Must stay equal to _type below.
        json.put("_type", "BarcodeFormatPharmaCodeConfiguration")
        json.put("regexFilter", regexFilter)
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        json.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        json.put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        // Uses toJson, which the map constructor reads back with fromJson, not the enum name used
        // for parcels.
        json.put("oneDConfirmationMode", oneDConfirmationMode.toJson())
        json.put("minimumValue", minimumValue)
        json.put("allowNarrowBarsOnly", allowNarrowBarsOnly)
        json.put("allowWideBarsOnly", allowWideBarsOnly)
        return json
    }
}
