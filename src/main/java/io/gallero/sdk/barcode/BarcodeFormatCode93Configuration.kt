/*
 * Holds the scanning settings for Code 93 barcodes and moves them between three forms: a Map or
 * JSONObject read by the secondary constructors, a JSONObject written by toJson, and an Android
 * Parcel written by writeToParcel and read back by CREATOR. Any key missing from the map gets the
 * same default as the matching primary constructor parameter. The parcel reader has no field
 * names, so it depends on reading fields in exactly the order writeToParcel writes them.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Every property is a String, number, Boolean or enum value, so the shallow copy() that clone uses
 * still gives an instance whose changes do not reach the original.
 */
data class BarcodeFormatCode93Configuration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        override var minimum1DQuietZoneSize: Int = 6,
        override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
        override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
        var stripCheckDigits: Boolean = false,
        var minimumTextLength: Int = 1,
        var maximumTextLength: Int = 0,
        var enableOneDBlurScanner: Boolean = true
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeFormatCode93Configuration> {
            // Reads fields in the same order writeToParcel writes them, and any nonzero int
            // becomes true. A null string makes the !! throw, and an enum name that is not a
            // constant makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): BarcodeFormatCode93Configuration {
                return BarcodeFormatCode93Configuration(
                        regexFilter = parcel.readString()!!,
                        minimumSizeScore = parcel.readDouble(),
                        addAdditionalQuietZone = parcel.readInt() != 0,
                        minimum1DQuietZoneSize = parcel.readInt(),
                        minimumNumberOfRequiredFramesWithEqualRecognitionResult = parcel.readInt(),
                        oneDConfirmationMode = OneDConfirmationMode.valueOf(parcel.readString()!!),
                        stripCheckDigits = parcel.readInt() != 0,
                        minimumTextLength = parcel.readInt(),
                        maximumTextLength = parcel.readInt(),
                        enableOneDBlurScanner = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BarcodeFormatCode93Configuration?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun default(): BarcodeFormatCode93Configuration {
            return BarcodeFormatCode93Configuration()
        }
    }

    /**
     * A key is used only when it is present, so a key that is present but null fails its cast
     * instead of taking the default. Numeric keys accept any Number: an integer 2 for
     * minimumSizeScore becomes 2.0, and 6.7 for minimum1DQuietZoneSize truncates to 6. Boolean
     * keys must hold real Booleans, so the string "true" throws ClassCastException.
     */
    constructor(source: Map<String, Any>) : this(
            regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
            minimumSizeScore =
            if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
            addAdditionalQuietZone =
            if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
            minimum1DQuietZoneSize =
            if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
            minimumNumberOfRequiredFramesWithEqualRecognitionResult =
            if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) {
                (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt()
            } else {
                1
            },
            oneDConfirmationMode =
            if (source.containsKey("oneDConfirmationMode")) {
                // The JSON form goes through fromJson and toJson, while the parcel form goes
                // through name and valueOf. Keep each of the two pairs matched to the other.
                OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String)
            } else {
                OneDConfirmationMode.THOROUGH
            },
            stripCheckDigits =
            if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false,
            minimumTextLength =
            if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
            maximumTextLength =
            if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
            enableOneDBlurScanner =
            if (source.containsKey("enableOneDBlurScanner")) source["enableOneDBlurScanner"] as Boolean else true
    )

    /**
     * The map cast is unchecked, so a value of the wrong type only fails later, inside the map
     * constructor's per-key casts.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    /**
     * toJson writes this tag under "_type", and the tag names the concrete configuration type.
     */
    override val _type: String = "BarcodeFormatCode93Configuration"

    override fun clone(): BarcodeFormatCode93Configuration = this.copy()

    override fun describeContents(): Int = 0

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
            put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
            put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
            put("oneDConfirmationMode", oneDConfirmationMode.toJson())
            put("stripCheckDigits", stripCheckDigits)
            put("minimumTextLength", minimumTextLength)
            put("maximumTextLength", maximumTextLength)
            put("enableOneDBlurScanner", enableOneDBlurScanner)
        }
    }

    /**
     * Adding, removing or reordering a field here needs the same change in createFromParcel, or
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeInt(minimum1DQuietZoneSize)
        dest.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        dest.writeString(oneDConfirmationMode.name)
        dest.writeInt(if (stripCheckDigits) 1 else 0)
        dest.writeInt(minimumTextLength)
        dest.writeInt(maximumTextLength)
        dest.writeInt(if (enableOneDBlurScanner) 1 else 0)
    }

}
