/*
 * Holds one set of barcode recognition settings, with a default for every field, and converts it
 * between four forms. A Parcel is written by writeToParcel and read back by Creator. A key/value
 * map, or a JSONObject flattened by toMap, is read by the secondary constructors, and toJson
 * writes a JSONObject back out. The Parcel write and read orders must match field for field. The
 * map fallbacks must equal the primary constructor defaults, so an empty map and default() give
 * equal objects.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Every property is a var and feeds equals and hashCode. If a field changes after the object is
 * placed in a hash set or used as a map key, it stays stored under its old hash. The defaults here
 * are repeated as fallbacks in the map constructor and must be kept in step with them.
 */
data class BarcodeFormatCode39Configuration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        override var minimum1DQuietZoneSize: Int = 6,
        override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
        override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
        var stripCheckDigits: Boolean = false,
        var minimumTextLength: Int = 1,
        var maximumTextLength: Int = 0,
        var enableOneDBlurScanner: Boolean = true,
        var code32: Boolean = false,
        var code39: Boolean = true,
        var pzn7: Boolean = true,
        var pzn8: Boolean = true,
        var tryCode39ExtendedMode: Boolean = false,
        var useCode39CheckDigit: Boolean = false
) : BarcodeFormatOneDConfigurationBase(),
        Parcelable {

    /**
     * Same tag that toJson writes under the "_type" key.
     */
    override val _type = "BarcodeFormatCode39Configuration"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCode39Configuration> = Creator()

        /**
         * Each call builds a new instance, so a caller may change the result without affecting
         * other callers.
         */
        @JvmStatic
        fun default(): BarcodeFormatCode39Configuration {
            return BarcodeFormatCode39Configuration()
        }
    }

    class Creator : Parcelable.Creator<BarcodeFormatCode39Configuration> {
        /**
         * Arguments are positional in primary constructor order and must be read in the exact
         * order writeToParcel writes them. Any nonzero int reads as true. valueOf throws
         * IllegalArgumentException if the stored name matches no constant.
         */
        override fun createFromParcel(source: Parcel): BarcodeFormatCode39Configuration {
            return BarcodeFormatCode39Configuration(
                    source.readString()!!,
                    source.readDouble(),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt(),
                    OneDConfirmationMode.valueOf(source.readString()!!),
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt(),
                    source.readInt() != 0,

                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
            )
        }

        /**
         * Called by the platform to size arrays when unparcelling lists of this type.
         */
        override fun newArray(size: Int): Array<BarcodeFormatCode39Configuration?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A missing key falls back to the default. A key that is present but holds null, or holds a
     * value of the wrong type, makes the cast throw instead. Numeric fields accept any Number: an
     * Integer 1 for minimumSizeScore becomes 1.0, and a Double 6.9 for minimum1DQuietZoneSize is
     * truncated by toInt to 6. The enum is read with fromJson, the counterpart of the toJson
     * string written out.
     */
    constructor(source: Map<String, Any?>) : this(
            regexFilter = (if (source.containsKey("regexFilter")) (source["regexFilter"]) as String else ""),
            minimumSizeScore = (if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0),
            addAdditionalQuietZone = (if (source.containsKey("addAdditionalQuietZone")) (source["addAdditionalQuietZone"]) as Boolean else false),
            minimum1DQuietZoneSize = (if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6),
            minimumNumberOfRequiredFramesWithEqualRecognitionResult = (if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt() else 1),
            oneDConfirmationMode = (if (source.containsKey("oneDConfirmationMode")) OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String) else OneDConfirmationMode.THOROUGH),
            stripCheckDigits = (if (source.containsKey("stripCheckDigits")) (source["stripCheckDigits"]) as Boolean else false),
            minimumTextLength = (if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1),
            maximumTextLength = (if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0),
            enableOneDBlurScanner = (if (source.containsKey("enableOneDBlurScanner")) (source["enableOneDBlurScanner"]) as Boolean else true),
            code32 = (if (source.containsKey("code32")) (source["code32"]) as Boolean else false),
            code39 = (if (source.containsKey("code39")) (source["code39"]) as Boolean else true),
            pzn7 = (if (source.containsKey("pzn7")) (source["pzn7"]) as Boolean else true),
            pzn8 = (if (source.containsKey("pzn8")) (source["pzn8"]) as Boolean else true),
            tryCode39ExtendedMode = (if (source.containsKey("tryCode39ExtendedMode")) (source["tryCode39ExtendedMode"]) as Boolean else false),
            useCode39CheckDigit = (if (source.containsKey("useCode39CheckDigit")) (source["useCode39CheckDigit"]) as Boolean else false)
    )

    /**
     * Flattens the JSON object to a map first, so absent keys get the same defaults as in the map
     * constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * minimumSizeScore is compared with compareTo rather than ==, so NaN equals NaN and 0.0
     * differs from -0.0. This matches Double.hashCode and keeps equal objects at equal hashes. A
     * reference check short-circuits before any field is compared.
     */
    override fun equals(other: Any?): Boolean = when (other) {
        is BarcodeFormatCode39Configuration -> this === other ||
                regexFilter == other.regexFilter &&
                minimumSizeScore.compareTo(other.minimumSizeScore) == 0 &&
                addAdditionalQuietZone == other.addAdditionalQuietZone &&
                minimum1DQuietZoneSize == other.minimum1DQuietZoneSize &&
                minimumNumberOfRequiredFramesWithEqualRecognitionResult == other.minimumNumberOfRequiredFramesWithEqualRecognitionResult &&
                oneDConfirmationMode == other.oneDConfirmationMode &&
                stripCheckDigits == other.stripCheckDigits &&
                minimumTextLength == other.minimumTextLength &&
                maximumTextLength == other.maximumTextLength &&
                enableOneDBlurScanner == other.enableOneDBlurScanner &&
                code32 == other.code32 &&
                code39 == other.code39 &&
                pzn7 == other.pzn7 &&
                pzn8 == other.pzn8 &&
                tryCode39ExtendedMode == other.tryCode39ExtendedMode &&
                useCode39CheckDigit == other.useCode39CheckDigit
        else -> false
    }

    override fun hashCode(): Int {
        // Folds the same sixteen fields that equals compares, multiplying by 31 at each step. Any
        // field added to equals must also be added here.
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize.hashCode()
        result = 31 * result + minimumNumberOfRequiredFramesWithEqualRecognitionResult.hashCode()
        result = 31 * result + oneDConfirmationMode.hashCode()
        result = 31 * result + stripCheckDigits.hashCode()
        result = 31 * result + minimumTextLength.hashCode()
        result = 31 * result + maximumTextLength.hashCode()
        result = 31 * result + enableOneDBlurScanner.hashCode()
        result = 31 * result + code32.hashCode()
        result = 31 * result + code39.hashCode()
        result = 31 * result + pzn7.hashCode()
        result = 31 * result + pzn8.hashCode()
        result = 31 * result + tryCode39ExtendedMode.hashCode()
        result = 31 * result + useCode39CheckDigit.hashCode()
        return result
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", "BarcodeFormatCode39Configuration")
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
            put("code32", code32)
            put("code39", code39)
            put("pzn7", pzn7)
            put("pzn8", pzn8)
            put("tryCode39ExtendedMode", tryCode39ExtendedMode)
            put("useCode39CheckDigit", useCode39CheckDigit)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    // Booleans are written as ints (1/0), the enum by its name.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Adding a field means writing it here and reading it in createFromParcel at the same
        // position. Otherwise every later value is read into the wrong field.
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeInt(minimum1DQuietZoneSize)
        dest.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        // Written by name rather than ordinal, so reordering the enum constants does not change
        // which constant is read back.
        dest.writeString(oneDConfirmationMode.name)
        dest.writeInt(if (stripCheckDigits) 1 else 0)
        dest.writeInt(minimumTextLength)
        dest.writeInt(maximumTextLength)
        dest.writeInt(if (enableOneDBlurScanner) 1 else 0)
        dest.writeInt(if (code32) 1 else 0)
        dest.writeInt(if (code39) 1 else 0)
        dest.writeInt(if (pzn7) 1 else 0)
        dest.writeInt(if (pzn8) 1 else 0)
        dest.writeInt(if (tryCode39ExtendedMode) 1 else 0)
        dest.writeInt(if (useCode39CheckDigit) 1 else 0)
    }

    /**
     * Passes all sixteen fields to a new instance. Since they are primitives, a String and an enum
     * constant, the copy holds no mutable state shared with the original.
     */
    override fun clone(): BarcodeFormatCode39Configuration {
        return BarcodeFormatCode39Configuration(regexFilter, minimumSizeScore, addAdditionalQuietZone, minimum1DQuietZoneSize, minimumNumberOfRequiredFramesWithEqualRecognitionResult, oneDConfirmationMode, stripCheckDigits, minimumTextLength, maximumTextLength, enableOneDBlurScanner, code32, code39, pzn7, pzn8, tryCode39ExtendedMode, useCode39CheckDigit)
    }
}
