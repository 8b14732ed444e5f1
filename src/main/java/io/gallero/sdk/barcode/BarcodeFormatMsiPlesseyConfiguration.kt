/*
 * Holds the MSI Plessey barcode settings as mutable properties and converts them between Kotlin
 * objects, string-keyed maps, JSONObject and Android Parcel. JSON input becomes a map and then
 * passes through the map constructor, which falls back to the same defaults as the primary
 * constructor for each missing key. toJson writes those keys back, with enums and the checksum
 * list turned into strings through their toJson. writeToParcel and CREATOR.createFromParcel form a
 * pair: the reader must read fields in exactly the order and encoding the writer used. clone,
 * equals, hashCode and toString all cover the same eleven properties.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Six properties override members of BarcodeFormatOneDConfigurationBase and five are specific to
 * this format. Because equals, hashCode and toString are written out explicitly, a new property
 * must be added to each of them by hand, as well as to the map constructor, clone, both parcel
 * methods and toJson.
 */
data class BarcodeFormatMsiPlesseyConfiguration(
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
    var checksumAlgorithms: List<MsiPlesseyChecksumAlgorithm> = listOf(MsiPlesseyChecksumAlgorithm.MOD_10)
) : io.gallero.sdk.barcode.BarcodeFormatOneDConfigurationBase(), Parcelable {
    /**
     * Type tag, the same literal that toJson stores under "_type".
     */
    override val _type: String = "BarcodeFormatMSIPlesseyConfiguration"
    /**
     * A key is read only when present, so an absent key keeps its default. A key that is present
     * with a null or wrong-typed value makes the cast throw. Numeric fields accept any Number, so
     * an Int, Long or Double all work. For example, 6.9 for minimum1DQuietZoneSize becomes 6,
     * because toInt truncates.
     */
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
        enableOneDBlurScanner = if (source.containsKey("enableOneDBlurScanner")) source["enableOneDBlurScanner"] as Boolean else true,
        checksumAlgorithms = if (source.containsKey("checksumAlgorithms")) (source["checksumAlgorithms"] as List<*>).map { MsiPlesseyChecksumAlgorithm.fromJson(it as String) }.toList() else listOf(MsiPlesseyChecksumAlgorithm.MOD_10)
    )
    /**
     * Converts the JSON object with toMap and delegates to the map constructor. That constructor
     * needs checksumAlgorithms as a List of strings, each accepted by
     * MsiPlesseyChecksumAlgorithm.fromJson.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Builds a new instance field by field. The checksum list is rebuilt with map, so the clone
     * holds its own list object while sharing the same enum constants.
     */
    override fun clone(): BarcodeFormatMsiPlesseyConfiguration = BarcodeFormatMsiPlesseyConfiguration(
        regexFilter = this.regexFilter,
        minimumSizeScore = this.minimumSizeScore,
        addAdditionalQuietZone = this.addAdditionalQuietZone,
        minimum1DQuietZoneSize = this.minimum1DQuietZoneSize,
        minimumNumberOfRequiredFramesWithEqualRecognitionResult = this.minimumNumberOfRequiredFramesWithEqualRecognitionResult,
        oneDConfirmationMode = this.oneDConfirmationMode,
        stripCheckDigits = this.stripCheckDigits,
        minimumTextLength = this.minimumTextLength,
        maximumTextLength = this.maximumTextLength,
        enableOneDBlurScanner = this.enableOneDBlurScanner,
        checksumAlgorithms = this.checksumAlgorithms.map { it }
    )

    companion object {
        // Same as calling the no-argument constructor. @JvmStatic lets Java callers write
        // BarcodeFormatMsiPlesseyConfiguration.default().
        @JvmStatic
        fun default(): BarcodeFormatMsiPlesseyConfiguration = BarcodeFormatMsiPlesseyConfiguration()

        // Android looks up a static field named CREATOR, and @JvmField exposes the companion
        // property as that field.
        @JvmField val CREATOR = object : android.os.Parcelable.Creator<BarcodeFormatMsiPlesseyConfiguration> {
            override fun createFromParcel(parcel: android.os.Parcel): BarcodeFormatMsiPlesseyConfiguration {
                // Reads must follow writeToParcel's order exactly. A null string here throws
                // through !!.
                val regexFilterSource: String = parcel.readString()!!
                val minimumSizeScoreSource: Double = parcel.readDouble()
                // Booleans travel as ints: writeToParcel writes 1 or 0, and any nonzero value
                // reads back as true.
                val addAdditionalQuietZoneSource: Boolean = (parcel.readInt() != 0)
                val minimum1DQuietZoneSizeSource: Int = parcel.readInt()
                val minimumNumberOfRequiredFramesWithEqualRecognitionResultSource: Int = parcel.readInt()
                // Uses valueOf on the enum constant name, matching the name written at the writer,
                // not the JSON form handled by fromJson.
                val oneDConfirmationModeSource: OneDConfirmationMode = OneDConfirmationMode.valueOf(parcel.readString()!!)
                val stripCheckDigitsSource: Boolean = (parcel.readInt() != 0)
                val minimumTextLengthSource: Int = parcel.readInt()
                val maximumTextLengthSource: Int = parcel.readInt()
                val enableOneDBlurScannerSource: Boolean = (parcel.readInt() != 0)
                // Reads a count, then that many constant names. For example, the default list
                // arrives as the int 1 followed by "MOD_10".
                val checksumAlgorithmsSource: List<MsiPlesseyChecksumAlgorithm> = buildList { repeat(parcel.readInt()) { add(MsiPlesseyChecksumAlgorithm.valueOf(parcel.readString()!!)) } }
                val bar: BarcodeFormatMsiPlesseyConfiguration = BarcodeFormatMsiPlesseyConfiguration(
                    regexFilter = regexFilterSource,
                    minimumSizeScore = minimumSizeScoreSource,
                    addAdditionalQuietZone = addAdditionalQuietZoneSource,
                    minimum1DQuietZoneSize = minimum1DQuietZoneSizeSource,
                    minimumNumberOfRequiredFramesWithEqualRecognitionResult = minimumNumberOfRequiredFramesWithEqualRecognitionResultSource,
                    oneDConfirmationMode = oneDConfirmationModeSource,
                    stripCheckDigits = stripCheckDigitsSource,
                    minimumTextLength = minimumTextLengthSource,
                    maximumTextLength = maximumTextLengthSource,
                    enableOneDBlurScanner = enableOneDBlurScannerSource,
                    checksumAlgorithms = checksumAlgorithmsSource
                )
                return bar
            }
            // Required by Parcelable.Creator; the array starts filled with nulls.
            override fun newArray(size: Int): Array<BarcodeFormatMsiPlesseyConfiguration?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel content carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here defines the wire layout that createFromParcel reads back.
     */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(this.regexFilter)
        parcel.writeDouble(this.minimumSizeScore)
        parcel.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
        parcel.writeInt(this.minimum1DQuietZoneSize)
        parcel.writeInt(this.minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        parcel.writeString(this.oneDConfirmationMode.name)
        parcel.writeInt(if (this.stripCheckDigits) 1 else 0)
        parcel.writeInt(this.minimumTextLength)
        parcel.writeInt(this.maximumTextLength)
        parcel.writeInt(if (this.enableOneDBlurScanner) 1 else 0)
        // Writes the size before the items so the reader knows how many names follow.
        parcel.writeInt(this.checksumAlgorithms.size)
        for (item: MsiPlesseyChecksumAlgorithm in this.checksumAlgorithms) {
            parcel.writeString(item.name)
        }
    }

    /**
     * Compares every constructor property, including those inherited from the base type, one by
     * one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatMsiPlesseyConfiguration) return false
        if (this.regexFilter != other.regexFilter) return false
        // compareTo gives Double's total order, so two NaN values count as equal while 0.0 and
        // -0.0 do not. This agrees with Double.hashCode in hashCode.
        if (this.minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (this.addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (this.minimum1DQuietZoneSize != other.minimum1DQuietZoneSize) return false
        if (this.minimumNumberOfRequiredFramesWithEqualRecognitionResult != other.minimumNumberOfRequiredFramesWithEqualRecognitionResult) return false
        if (this.oneDConfirmationMode != other.oneDConfirmationMode) return false
        if (this.stripCheckDigits != other.stripCheckDigits) return false
        if (this.minimumTextLength != other.minimumTextLength) return false
        if (this.maximumTextLength != other.maximumTextLength) return false
        if (this.enableOneDBlurScanner != other.enableOneDBlurScanner) return false
        // List equality is element-wise and ordered, so the same algorithms listed in a different
        // order make the configurations unequal.
        if (this.checksumAlgorithms != other.checksumAlgorithms) return false
        return true
    }

    /**
     * Combines the same fields that equals compares, using the multiply-by-31 pattern, so equal
     * configurations give equal hashes.
     */
    override fun hashCode(): Int {
        var result: Int = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize
        result = 31 * result + minimumNumberOfRequiredFramesWithEqualRecognitionResult
        result = 31 * result + oneDConfirmationMode.hashCode()
        result = 31 * result + stripCheckDigits.hashCode()
        result = 31 * result + minimumTextLength
        result = 31 * result + maximumTextLength
        result = 31 * result + enableOneDBlurScanner.hashCode()
        result = 31 * result + checksumAlgorithms.hashCode()
        return result
    }

    /**
     * Produces the key set that the map constructor reads, so a JSON round trip through the
     * JSONObject constructor restores the values.
     */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val obj = JSONObject()
        obj.put("_type", "BarcodeFormatMSIPlesseyConfiguration")
        obj.put("regexFilter", this.regexFilter)
        obj.put("minimumSizeScore", this.minimumSizeScore)
        obj.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
        obj.put("minimum1DQuietZoneSize", this.minimum1DQuietZoneSize)
        obj.put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", this.minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        // The enum is written through its toJson, which the map constructor reverses with
        // OneDConfirmationMode.fromJson.
        obj.put("oneDConfirmationMode", this.oneDConfirmationMode.toJson())
        obj.put("stripCheckDigits", this.stripCheckDigits)
        obj.put("minimumTextLength", this.minimumTextLength)
        obj.put("maximumTextLength", this.maximumTextLength)
        obj.put("enableOneDBlurScanner", this.enableOneDBlurScanner)
        // Each algorithm is stored by its toJson string, keeping list order. An empty list becomes
        // an empty array, and reading it back gives an empty list rather than the default.
        val checksumAlgorithmsArray = JSONArray()
        for (item: MsiPlesseyChecksumAlgorithm in this.checksumAlgorithms) {
            checksumAlgorithmsArray.put(item.toJson())
        }
        obj.put("checksumAlgorithms", checksumAlgorithmsArray)
        return obj
    }

    /**
     * Enum values print through their own toString and the list through List.toString, so the text
     * may differ from the JSON form.
     */
    override fun toString(): String {
        return "BarcodeFormatMsiPlesseyConfiguration(regexFilter=" + this.regexFilter + ", minimumSizeScore=" + this.minimumSizeScore + ", addAdditionalQuietZone=" + this.addAdditionalQuietZone + ", minimum1DQuietZoneSize=" + this.minimum1DQuietZoneSize + ", minimumNumberOfRequiredFramesWithEqualRecognitionResult=" + this.minimumNumberOfRequiredFramesWithEqualRecognitionResult + ", oneDConfirmationMode=" + this.oneDConfirmationMode + ", stripCheckDigits=" + this.stripCheckDigits + ", minimumTextLength=" + this.minimumTextLength + ", maximumTextLength=" + this.maximumTextLength + ", enableOneDBlurScanner=" + this.enableOneDBlurScanner + ", checksumAlgorithms=" + this.checksumAlgorithms + ")"
    }

}
