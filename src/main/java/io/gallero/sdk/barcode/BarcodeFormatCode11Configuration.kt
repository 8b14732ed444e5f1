/*
 * Holds the recognition settings for code 11 barcodes and moves them between Kotlin properties, a
 * string-keyed map or JSONObject, the JSONObject built by toJson, and an Android Parcel. The map
 * constructor fills any absent key with the same default the primary constructor uses, and the
 * JSON constructor converts to a map and then goes through it. writeToParcel and CREATOR must stay
 * in lockstep, writing and reading the ten fields in constructor order. Adding or reordering a
 * field therefore means editing both of them, plus equals, hashCode, clone, toString and toJson by
 * hand.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Barcode format-specific configuration class for the code 11 format.
 *
 * This class contains configuration parameters for recognition of barcodes in code 11 format.
 */
data class BarcodeFormatCode11Configuration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6,
    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
    override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
    var stripCheckDigits: Boolean = false,
    var minimumTextLength: Int = 1,
    var maximumTextLength: Int = 0,
    var checksum: Boolean = true
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    /**
     * default() returns an instance built from every constructor default, the same values the map
     * constructor falls back to for absent keys.
     */
    companion object {
        /**
         * Generates a code 11 format configuration instance with default properties.
         */
        @JvmStatic
        fun default() = BarcodeFormatCode11Configuration()

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCode11Configuration> = object : Parcelable.Creator<BarcodeFormatCode11Configuration> {

            // Reads values in exactly the order writeToParcel writes them. Booleans come back as
            // int != 0, and the mode is restored from its enum name via valueOf, so renaming an
            // enum constant changes what can be read. The !! throws if a null string is read.
            override fun createFromParcel(source: Parcel): BarcodeFormatCode11Configuration {
                return BarcodeFormatCode11Configuration(
                    source.readString()!!,
                    source.readDouble(),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt(),
                    OneDConfirmationMode.valueOf(source.readString()!!),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BarcodeFormatCode11Configuration?> = arrayOfNulls(size)
        }
    }

    /**
     * A key that is present is cast directly, so a wrong type throws ClassCastException and a null
     * value fails the cast. Numeric keys go through Number, so any numeric type works:
     * minimumSizeScore given as 1 becomes 1.0, and minimumTextLength given as 3.0 becomes 3. The
     * mode is parsed with fromJson, the counterpart of toJson, not valueOf.
     */
    constructor(source: Map<String, *>) : this(
        if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt() else 1,
        if (source.containsKey("oneDConfirmationMode")) OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String) else OneDConfirmationMode.THOROUGH,
        if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false,
        if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
        if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
        if (source.containsKey("checksum")) source["checksum"] as Boolean else true
    )

    constructor(json: JSONObject): this(json.toMap())

    /**
     * Builds a new instance from the current values; every field is a String, primitive or enum,
     * so the copy shares no mutable state with the original.
     */
    override fun clone() = BarcodeFormatCode11Configuration(
        regexFilter,
        minimumSizeScore,
        addAdditionalQuietZone,
        minimum1DQuietZoneSize,
        minimumNumberOfRequiredFramesWithEqualRecognitionResult,
        oneDConfirmationMode,
        stripCheckDigits,
        minimumTextLength,
        maximumTextLength,
        checksum
    )

    /**
     * Type tag equal to the one toJson writes under "_type".
     */
    override val _type: String = "BarcodeFormatCode11Configuration"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatCode11Configuration) return false

        // properties:
        if (regexFilter != other.regexFilter) return false
        // compareTo follows Double.compare, so NaN equals NaN while 0.0 and -0.0 differ, which
        // agrees with how Double.hashCode treats these values.
        if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
        if (minimumNumberOfRequiredFramesWithEqualRecognitionResult != other.minimumNumberOfRequiredFramesWithEqualRecognitionResult) return false
        if (oneDConfirmationMode != other.oneDConfirmationMode) return false
        if (stripCheckDigits != other.stripCheckDigits) return false
        if (minimumTextLength != other.minimumTextLength) return false
        if (maximumTextLength != other.maximumTextLength) return false
        if (checksum != other.checksum) return false

        return true
    }

    /**
     * Folds the same ten fields that equals compares, using the 31 multiplier, so equal objects
     * hash equally. Ints are added as they are, and the arithmetic wraps silently on overflow.
     */
    override fun hashCode(): Int {
        var result = regexFilter.hashCode()

        // properties:
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize
        result = 31 * result + minimumNumberOfRequiredFramesWithEqualRecognitionResult
        result = 31 * result + oneDConfirmationMode.hashCode()
        result = 31 * result + stripCheckDigits.hashCode()
        result = 31 * result + minimumTextLength
        result = 31 * result + maximumTextLength
        result = 31 * result + checksum.hashCode()
        return result
    }

    /**
     * Writes the _type tag first, then each property under the same key the map constructor reads.
     * The mode goes through its toJson so that fromJson can read it back, so keys and encodings
     * here must match that constructor.
     */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().also {
        it.put("_type", "BarcodeFormatCode11Configuration")
        // properties:
        it.put("regexFilter", regexFilter)
        it.put("minimumSizeScore", minimumSizeScore)
        it.put("addAdditionalQuietZone", addAdditionalQuietZone)
        it.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        it.put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        it.put("oneDConfirmationMode", oneDConfirmationMode.toJson())
        it.put("stripCheckDigits", stripCheckDigits)
        it.put("minimumTextLength", minimumTextLength)
        it.put("maximumTextLength", maximumTextLength)
        it.put("checksum", checksum)
    }

    override fun toString(): String {
        return "BarcodeFormatCode11Configuration(regexFilter=$regexFilter, minimumSizeScore=$minimumSizeScore, addAdditionalQuietZone=$addAdditionalQuietZone, minimum1DQuietZoneSize=$minimum1DQuietZoneSize, minimumNumberOfRequiredFramesWithEqualRecognitionResult=$minimumNumberOfRequiredFramesWithEqualRecognitionResult, oneDConfirmationMode=$oneDConfirmationMode, stripCheckDigits=$stripCheckDigits, minimumTextLength=$minimumTextLength, maximumTextLength=$maximumTextLength, checksum=$checksum)"
    }

    /**
     * Zero, because the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0
    /**
     * Booleans are written as 1 or 0 ints to suit the != 0 check in createFromParcel, and the mode
     * is written by name for valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(regexFilter)
        writeDouble(minimumSizeScore)
        writeInt(if (addAdditionalQuietZone) 1 else 0)
        writeInt(minimum1DQuietZoneSize)
        writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        writeString(oneDConfirmationMode.name)
        writeInt(if (stripCheckDigits) 1 else 0)
        writeInt(minimumTextLength)
        writeInt(maximumTextLength)
        writeInt(if (checksum) 1 else 0)
    }
}
