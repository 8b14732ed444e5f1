package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Contains the configuration information for decoding and processing the Code-2-of-5 barcode format.
 *
 */
@Parcelize
data class BarcodeFormatCode2Of5Configuration
/**
 * Creates a new configuration with the provided values and default values for the rest.
 */
constructor(
    override var regexFilter: String = "",

    override var minimumSizeScore: Double = 0.0,

    override var addAdditionalQuietZone: Boolean = false,

    override var minimum1DQuietZoneSize: Int = 6,

    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,

    override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,

    /**
     * Defines if check digits should be removed from the string.
     * Default value is false.
     */
    var stripCheckDigits: Boolean = false,

    /**
     * Defines the minimum text length.
     * Default value is 1.
     */
    var minimumTextLength: Int = 1,

    /**
     * Defines the maximum text length.
     * Default value is 0.
     */
    var maximumTextLength: Int = 0,

    /**
     * Defines if the IATA 2 of 5 barcode format should get scanned.
     * By default this is set to true.
     */
    var iata2of5: Boolean = true,

    /**
     * Defines if the Code 25 barcode format should get scanned.
     * By default this is set to false.
     */
    var code25: Boolean = false,

    /**
     * Defines if the Industrial 2 of 5 barcode format should get scanned.
     * By default this is set to true.
     */
    var industrial2of5: Boolean = true,

    /**
     * Defines if the IATA 2 of 5 checksum should be used or not.
     * By default this is set to true.
     */
    var useIATA2OF5Checksum: Boolean = true

) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    // Fixed per class and not a constructor parameter, so it is rebuilt with each instance rather
    // than stored in the parcel.
    @IgnoredOnParcel
    override val _type: String = "BarcodeFormatCode2Of5Configuration"

    // A missing key falls back to the same default as the primary constructor. A key that is
    // present but holds null or a value of the wrong type throws rather than using the default.
    // Numeric fields accept any Number, and toInt() truncates, so 6.9 gives 6.
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        minimumNumberOfRequiredFramesWithEqualRecognitionResult = if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt() else 1,
        oneDConfirmationMode = if (source.containsKey("oneDConfirmationMode")) OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String) else OneDConfirmationMode.THOROUGH,
        stripCheckDigits = if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false,
        minimumTextLength = if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
        maximumTextLength = if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
        iata2of5 = if (source.containsKey("iata2of5")) source["iata2of5"] as Boolean else true,
        code25 = if (source.containsKey("code25")) source["code25"] as Boolean else false,
        industrial2of5 = if (source.containsKey("industrial2of5")) source["industrial2of5"] as Boolean else true,
        useIATA2OF5Checksum = if (source.containsKey("useIATA2OF5Checksum")) source["useIATA2OF5Checksum"] as Boolean else true
        )

    // Goes through toMap(), so the same default and cast rules apply.
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        /**
         * Creates and returns the default configuration.
         */
        @JvmStatic
        fun default(): BarcodeFormatCode2Of5Configuration {
            // Holds the same values as a map built from an empty source.
            return BarcodeFormatCode2Of5Configuration()
        }
    }

    /**
     * Returns a clone of the object.
     */
    public override fun clone(): BarcodeFormatCode2Of5Configuration {
        // Arguments are positional, so their order must match the primary constructor. Several
        // neighbours share a type (the Booleans, the Ints), so reordering either list silently
        // swaps values instead of failing to compile.
        return BarcodeFormatCode2Of5Configuration(this.regexFilter, this.minimumSizeScore, this.addAdditionalQuietZone, this.minimum1DQuietZoneSize, this.minimumNumberOfRequiredFramesWithEqualRecognitionResult, this.oneDConfirmationMode, this.stripCheckDigits, this.minimumTextLength, this.maximumTextLength, this.iata2of5, this.code25, this.industrial2of5, this.useIATA2OF5Checksum)
    }

    // Each key written here must match the key read by the map constructor for the JSON round trip
    // to keep the value. A renamed key silently reads back as its default.
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // Must equal the _type property value.
        json.put("_type", "BarcodeFormatCode2Of5Configuration")
        json.put("regexFilter", regexFilter)
        json.put("minimumSizeScore", minimumSizeScore)
        json.put("addAdditionalQuietZone", addAdditionalQuietZone)
        json.put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        json.put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        // Written with toJson() and read back with OneDConfirmationMode.fromJson() in the map
        // constructor.
        json.put("oneDConfirmationMode", oneDConfirmationMode.toJson())
        json.put("stripCheckDigits", stripCheckDigits)
        json.put("minimumTextLength", minimumTextLength)
        json.put("maximumTextLength", maximumTextLength)
        json.put("iata2of5", iata2of5)
        json.put("code25", code25)
        json.put("industrial2of5", industrial2of5)
        json.put("useIATA2OF5Checksum", useIATA2OF5Checksum)
        return json
    }

}
