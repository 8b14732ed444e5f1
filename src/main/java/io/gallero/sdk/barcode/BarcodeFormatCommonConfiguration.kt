/*
 * Holds the options shared by every barcode format (text filters, size score, quiet zones, frame
 * confirmation, text-length limits, GS1 handling, 1D modes and the enabled formats) and converts
 * them between a map or JSONObject, an Android Parcel and JSON output. The map constructor falls
 * back to the same per-key defaults as the primary constructor, and toJson writes the same key
 * names that constructor reads, plus a "_type" tag. writeToParcel and Creator.createFromParcel
 * must stay in the same field order and encoding: booleans as 0/1 ints, enums by constant name,
 * and formats as a count followed by names. clone rebuilds the object from every field, with a new
 * list for formats.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

@Suppress("ArrayInDataClass")
data class BarcodeFormatCommonConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var minimum1DQuietZoneSize: Int = 6,
    /**
     * Sets the number of frames with matching barcode results required for consideration.
     */
    var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,

    var stripCheckDigits: Boolean = false,
    /**
     * Sets the minimum allowed text length of barcode.
     */
    var minimumTextLength: Int = 1,
    /**
     * Sets the maximum allowed text length of barcode.
     */
    var maximumTextLength: Int = 0,
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
    /**
     * Enable a more stricter barcode checkings.
     * Enabled by default.
     */
    var strictMode: Boolean = true,
    var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
    var enableOneDBlurScanner: Boolean = true,

    var formats: List<BarcodeFormat> = listOf(
        BarcodeFormat.AZTEC,
        BarcodeFormat.CODABAR,
        BarcodeFormat.CODE_39,
        BarcodeFormat.CODE_93,
        BarcodeFormat.CODE_128,
        BarcodeFormat.DATA_MATRIX,
        BarcodeFormat.DATABAR,
        BarcodeFormat.DATABAR_EXPANDED,
        BarcodeFormat.DATABAR_LIMITED,
        BarcodeFormat.EAN_13,
        BarcodeFormat.EAN_8,
        BarcodeFormat.ITF,
        BarcodeFormat.PDF_417,
        BarcodeFormat.QR_CODE,
        BarcodeFormat.UPC_A,
        BarcodeFormat.UPC_E
    )
) : BarcodeFormatConfigurationBase(),
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCommonConfiguration> = Creator()

        @JvmStatic
        fun default() = BarcodeFormatCommonConfiguration()
    }

    // Keys that are present must hold values of the expected type; absent keys take the defaults.
    constructor(source: Map<String, Any?>) : this(
            regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
            minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,

            addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
            minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
            minimumNumberOfRequiredFramesWithEqualRecognitionResult = if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt() else 1,
            stripCheckDigits = if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false,
            minimumTextLength = if (source.containsKey("minimumTextLength")) (source["minimumTextLength"] as Number).toInt() else 1,
            maximumTextLength = if (source.containsKey("maximumTextLength")) (source["maximumTextLength"] as Number).toInt() else 0,
            gs1Handling = if (source.containsKey("gs1Handling"))
                Gs1Handling.fromJson(source["gs1Handling"] as String)
            else Gs1Handling.PARSE,
            strictMode = if (source.containsKey("strictMode")) source["strictMode"] as Boolean else true,
            oneDConfirmationMode = if (source.containsKey("oneDConfirmationMode"))
                OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String)
            else OneDConfirmationMode.THOROUGH,
            enableOneDBlurScanner = if (source.containsKey("enableOneDBlurScanner")) source["enableOneDBlurScanner"] as Boolean else true,
            formats = if (source.containsKey("formats")) (source["formats"] as List<*>).map {
                // Each element must be a String accepted by BarcodeFormat.fromJson. An empty list
                // yields no formats, because only a missing key falls back to the default list.
                // Numeric fields above are read through Number, so a Long or Double in the map
                // also works: a Double of 6.9 becomes 6 through toInt.
                BarcodeFormat.fromJson(it as String)
            }.toList() else listOf(
                BarcodeFormat.AZTEC, BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX, BarcodeFormat.DATABAR, BarcodeFormat.DATABAR_EXPANDED,
                BarcodeFormat.DATABAR_LIMITED, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
                BarcodeFormat.PDF_417, BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E)
    )

    /**
     * The JSON is first turned into a map, so the same missing-key defaults and type rules apply
     * as for the map constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    // Override _type and clone() from the base class
    override val _type: String = "BarcodeFormatCommonConfiguration"
    /**
     * Arguments are passed by position in the primary constructor's order. formats.map { it }
     * gives the clone its own list object, while the enum values themselves are shared.
     */
    override fun clone(): BarcodeFormatCommonConfiguration = BarcodeFormatCommonConfiguration(
        regexFilter,
        minimumSizeScore,
        addAdditionalQuietZone,
        minimum1DQuietZoneSize,
        minimumNumberOfRequiredFramesWithEqualRecognitionResult,
        stripCheckDigits,
        minimumTextLength,
        maximumTextLength,
        gs1Handling,
        strictMode,
        oneDConfirmationMode,
        enableOneDBlurScanner,
        formats.map { it }
    )

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Every write here must line up one-to-one with a read in Creator.createFromParcel; adding or
     * reordering a field on only one side shifts every value that follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        // A Boolean is written as 1 or 0, and the reader turns it back with != 0, so any nonzero
        // value reads as true.
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeInt(minimum1DQuietZoneSize)
        dest.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        dest.writeInt(if (stripCheckDigits) 1 else 0)
        dest.writeInt(minimumTextLength)
        dest.writeInt(maximumTextLength)

        // Enums are written by constant name and restored with valueOf, which throws
        // IllegalArgumentException if the name is not a constant of that enum.
        dest.writeString(gs1Handling.name)
        dest.writeInt(if (strictMode) 1 else 0)
        dest.writeString(oneDConfirmationMode.name)
        dest.writeInt(if (enableOneDBlurScanner) 1 else 0)
        // The size is written first so the reader knows how many names follow. For example,
        // [QR_CODE, EAN_13] is written as 2, "QR_CODE", "EAN_13".
        fun Parcel.writeBarcodeFormatList(list : List<BarcodeFormat>) {
            writeInt(list.size)
            list.forEach {
                writeString(it.name)
            }
        }
        dest.writeBarcodeFormatList(formats)

    }

    /**
     * The output has a "_type" entry followed by one entry per field. Enums and formats are
     * converted through their own toJson, and the key names match those the map constructor reads.
     */
    override fun toJson(config: ToJsonConfiguration) = JSONObject().apply {
        put("_type", _type)
        put("regexFilter", regexFilter)
        put("minimumSizeScore", minimumSizeScore)
        put("addAdditionalQuietZone", addAdditionalQuietZone)
        put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        put(
            "minimumNumberOfRequiredFramesWithEqualRecognitionResult",
            minimumNumberOfRequiredFramesWithEqualRecognitionResult
        )
        put("stripCheckDigits", stripCheckDigits)
        put("minimumTextLength", minimumTextLength)
        put("maximumTextLength", maximumTextLength)
        put("gs1Handling", gs1Handling.toJson())
        put("strictMode", strictMode)
        put("oneDConfirmationMode", oneDConfirmationMode.toJson())
        put("enableOneDBlurScanner", enableOneDBlurScanner)
        // Formats are written as a JSONArray that keeps the list order.
        put("formats", JSONArray().apply {
            formats.forEach {
                put(it.toJson())
            }
        })
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading fields in exactly the
     * order they were written.
     */
    class Creator : Parcelable.Creator<BarcodeFormatCommonConfiguration> {
        override fun createFromParcel(parcel: Parcel): BarcodeFormatCommonConfiguration {
            // Reads the count and then that many names. The !! throws if a name was written as
            // null.
            fun Parcel.readBarcodeFormatList(): MutableList<BarcodeFormat> = MutableList(this.readInt()) { BarcodeFormat.valueOf(this.readString()!!) }

            // Arguments are positional, so their order must match both the primary constructor and
            // the write order: string, double, then 0/1 and int values, with enums and the list
            // read where they were written.
            return BarcodeFormatCommonConfiguration(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                Gs1Handling.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                OneDConfirmationMode.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readBarcodeFormatList()
            )
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<BarcodeFormatCommonConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
