/*
 * Holds the Codabar barcode recognition settings and converts them to and from a key/value map, a
 * JSONObject and an Android Parcel. The JSON constructor turns its input into a map and hands it
 * to the map constructor, which uses the primary constructor's defaults for any missing key.
 * toJson and writeToParcel each emit the same ten settings. CREATOR must read them back in exactly
 * the order writeToParcel writes them. clone and default() both go through the primary
 * constructor.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration for Codabar format
 */
data class BarcodeFormatCodabarConfiguration @JvmOverloads constructor(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6,
    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
    override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
    var minimumTextLength: Int = 1,
    var maximumTextLength: Int = 0,
    var enableOneDBlurScanner: Boolean = true,
    var returnStartEnd: Boolean = false
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    /**
     * Type tag that toJson writes first, ahead of the settings.
     */
    override val _type: String = "BarcodeFormatCodabarConfiguration"

    /**
     * Converts the JSON object to a map and delegates to the map constructor, so both paths share
     * one set of defaults.
     */
    constructor(json: JSONObject): this(json.toMap() as Map<String, Any>)

    /**
     * Each key is read only when present, otherwise the default is used. Numbers are cast to
     * Number first, so an Int or a Double both work: a stored minimumSizeScore of 1 becomes 1.0. A
     * present key holding the wrong type throws ClassCastException.
     */
    constructor(source: Map<String, Any>) : this(
        if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt() else 1,
        if (source.containsKey("oneDConfirmationMode")) OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String) else OneDConfirmationMode.THOROUGH,
        if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
        if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
        if (source.containsKey("enableOneDBlurScanner")) source["enableOneDBlurScanner"] as Boolean else true,
        if (source.containsKey("returnStartEnd")) source["returnStartEnd"] as Boolean else false
    )

    /**
     * Passes every current field to the primary constructor in declaration order, giving a
     * separate instance with equal values.
     */
    override fun clone() = BarcodeFormatCodabarConfiguration(
        this.regexFilter,
        this.minimumSizeScore,
        this.addAdditionalQuietZone,
        this.minimum1DQuietZoneSize,
        this.minimumNumberOfRequiredFramesWithEqualRecognitionResult,
        this.oneDConfirmationMode,
        this.minimumTextLength,
        this.maximumTextLength,
        this.enableOneDBlurScanner,
        this.returnStartEnd
    )

    @Throws(JSONException::class)
    override fun toJson(config : ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
            put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
            put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
            // The mode goes through its own toJson here, which the map constructor reverses with
            // fromJson. The Parcel path instead uses the enum name and valueOf.
            put("oneDConfirmationMode", oneDConfirmationMode.toJson())
            put("minimumTextLength", minimumTextLength)
            put("maximumTextLength", maximumTextLength)
            put("enableOneDBlurScanner", enableOneDBlurScanner)
            put("returnStartEnd", returnStartEnd)
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as the ints 1 or 0. Fields are written in a fixed order that
     * createFromParcel must follow one for one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.regexFilter)
        dest.writeDouble(this.minimumSizeScore)
        dest.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
        dest.writeInt(this.minimum1DQuietZoneSize)
        dest.writeInt(this.minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        // Writes the enum constant's name so that valueOf can restore it when reading.
        dest.writeString(this.oneDConfirmationMode.name)
        dest.writeInt(this.minimumTextLength)
        dest.writeInt(this.maximumTextLength)
        dest.writeInt(if (this.enableOneDBlurScanner) 1 else 0)
        dest.writeInt(if (this.returnStartEnd) 1 else 0)
    }

    companion object {
        /**
         * Returns an instance with all constructor defaults, for example minimum1DQuietZoneSize 6,
         * minimumTextLength 1 and maximumTextLength 0.
         */
        @JvmStatic
        fun default(): BarcodeFormatCodabarConfiguration = BarcodeFormatCodabarConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCodabarConfiguration> = object : Parcelable.Creator<BarcodeFormatCodabarConfiguration> {
            // Reads values in the same order writeToParcel wrote them, and any nonzero int counts
            // as true. A null string read for regexFilter or the mode throws NullPointerException
            // through the !! operator.
            override fun createFromParcel(source: Parcel): BarcodeFormatCodabarConfiguration = BarcodeFormatCodabarConfiguration(
                source.readString()!!,
                source.readDouble(),
                source.readInt() != 0,
                source.readInt(),
                source.readInt(),
                OneDConfirmationMode.valueOf(source.readString()!!),
                source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0
            )

            // Gives the Parcelable framework an array of the requested size, filled with nulls.
            override fun newArray(size: Int): Array<BarcodeFormatCodabarConfiguration?> = arrayOfNulls(size)
        }
    }
}
