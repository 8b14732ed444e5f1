/*
 * Holds the settings for DataBar barcode reading and converts them between three forms: a
 * key–value map (a JSONObject is first turned into a map), a JSON object built by toJson, and an
 * Android Parcel. The map constructor falls back to the same defaults as the primary constructor
 * for every missing key. The Parcel path writes the fields in a fixed order, and CREATOR reads
 * them back in that same order. Enums travel by their JSON form in JSON and by constant name in a
 * Parcel.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Each parameter default is repeated in the map constructor's else branches, so changing a default
 * means changing both places.
 */
data class BarcodeFormatDataBarConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        override var minimum1DQuietZoneSize: Int = 6,
        override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
        override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
        var gs1Handling: Gs1Handling = Gs1Handling.PARSE
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    /**
     * A key that is present but holds null or a value of the wrong type fails its cast and throws.
     * Numeric keys accept any Number: an Int 3 for minimumSizeScore becomes 3.0, while a Double
     * 6.7 for minimum1DQuietZoneSize is truncated to 6.
     */
    constructor(source: Map<String, Any?>) : this(
            regexFilter = if (source.containsKey(REGEX_FILTER)) source[REGEX_FILTER] as String else "",
            minimumSizeScore = if (source.containsKey(MINIMUM_SIZE_SCORE)) (source[MINIMUM_SIZE_SCORE] as Number).toDouble() else 0.0,
            addAdditionalQuietZone = if (source.containsKey(ADD_ADDITIONAL_QUIET_ZONE)) source[ADD_ADDITIONAL_QUIET_ZONE] as Boolean else false,
            minimum1DQuietZoneSize = if (source.containsKey(MINIMUM_1D_QUIET_ZONE_SIZE)) (source[MINIMUM_1D_QUIET_ZONE_SIZE] as Number).toInt() else 6,
            minimumNumberOfRequiredFramesWithEqualRecognitionResult = if (source.containsKey(MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT)) (source[MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT] as Number).toInt() else 1,
            oneDConfirmationMode = if (source.containsKey(ONE_D_CONFIRMATION_MODE)) OneDConfirmationMode.fromJson(source[ONE_D_CONFIRMATION_MODE] as String) else OneDConfirmationMode.THOROUGH,
            gs1Handling = if (source.containsKey(GS_ONE_HANDLING)) Gs1Handling.fromJson(source[GS_ONE_HANDLING] as String) else Gs1Handling.PARSE
    )

    /**
     * Converts the object with toMap and delegates to the map constructor, so parsing rules and
     * defaults live in one place.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Matches the literal "_type" value that toJson writes.
     */
    override val _type: String = "BarcodeFormatDataBarConfiguration"

    override fun describeContents(): Int = 0

    /**
     * Clone this configuration.
     */
    override fun clone(): BarcodeFormatDataBarConfiguration {
        // Builds a new instance from the current values, so reassigning a var on the clone leaves
        // the original unchanged.
        return BarcodeFormatDataBarConfiguration(
                regexFilter = regexFilter,
                minimumSizeScore = minimumSizeScore,
                addAdditionalQuietZone = addAdditionalQuietZone,
                minimum1DQuietZoneSize = minimum1DQuietZoneSize,
                minimumNumberOfRequiredFramesWithEqualRecognitionResult = minimumNumberOfRequiredFramesWithEqualRecognitionResult,
                oneDConfirmationMode = oneDConfirmationMode,
                gs1Handling = gs1Handling
        )
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("_type", "BarcodeFormatDataBarConfiguration")
        jsonObject.put(REGEX_FILTER, regexFilter)
        jsonObject.put(MINIMUM_SIZE_SCORE, minimumSizeScore)
        jsonObject.put(ADD_ADDITIONAL_QUIET_ZONE, addAdditionalQuietZone)
        jsonObject.put(MINIMUM_1D_QUIET_ZONE_SIZE, minimum1DQuietZoneSize)
        jsonObject.put(MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT, minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        // Enums are written with their own toJson, and the map constructor reads them back with
        // fromJson.
        jsonObject.put(ONE_D_CONFIRMATION_MODE, oneDConfirmationMode.toJson())
        jsonObject.put(GS_ONE_HANDLING, gs1Handling.toJson())
        return jsonObject
    }

    companion object {
        /**
         * These keys are shared by the map constructor and toJson, so renaming one changes both
         * the input format and the output format.
         */
        private const val REGEX_FILTER = "regexFilter"
        private const val MINIMUM_SIZE_SCORE = "minimumSizeScore"
        private const val ADD_ADDITIONAL_QUIET_ZONE = "addAdditionalQuietZone"
        private const val MINIMUM_1D_QUIET_ZONE_SIZE = "minimum1DQuietZoneSize"
        private const val MINIMUM_NUMBER_OF_REQUIRED_FRAMES_WITH_EQUAL_RECOGNITION_RESULT =
                "minimumNumberOfRequiredFramesWithEqualRecognitionResult"
        private const val ONE_D_CONFIRMATION_MODE = "oneDConfirmationMode"
        private const val GS_ONE_HANDLING = "gs1Handling"

        /**
         * @return a configuration with all values set to default
         */
        @JvmStatic
        fun default() = BarcodeFormatDataBarConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatDataBarConfiguration> = object : Parcelable.Creator<BarcodeFormatDataBarConfiguration> {
            override fun createFromParcel(parcel: Parcel): BarcodeFormatDataBarConfiguration {
                // Reads the fields in exactly the order writeToParcel writes them. The !! throws
                // if a string slot was written as null.
                return BarcodeFormatDataBarConfiguration(
                        regexFilter = parcel.readString()!!,
                        minimumSizeScore = parcel.readDouble(),
                        addAdditionalQuietZone = parcel.readInt() != 0,
                        minimum1DQuietZoneSize = parcel.readInt(),
                        minimumNumberOfRequiredFramesWithEqualRecognitionResult = parcel.readInt(),
                        oneDConfirmationMode = OneDConfirmationMode.valueOf(parcel.readString()!!),
                        gs1Handling = Gs1Handling.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<BarcodeFormatDataBarConfiguration?> {
                // Returns an empty array of the requested size for the platform to fill.
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The write order must stay in step with createFromParcel. Inserting or reordering a field
     * here without changing it there shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        // A Boolean goes into the Parcel as 1 or 0, and createFromParcel reads any nonzero value
        // as true.
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeInt(minimum1DQuietZoneSize)
        dest.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        dest.writeString(oneDConfirmationMode.name)
        dest.writeString(gs1Handling.name)
    }
}
