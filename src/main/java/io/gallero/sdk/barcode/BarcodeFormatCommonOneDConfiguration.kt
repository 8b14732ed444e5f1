/*
 * Holds the settings shared by the one-dimensional barcode formats and converts them between a
 * string-keyed map or JSONObject, the JSONObject built by toJson, and an Android Parcel. The map
 * constructor gives each missing key the same default as the primary constructor, so a partial map
 * still yields a complete configuration. toJson and the map constructor use the same key names.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because a
 * Parcel holds no field names.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * Three of the properties override those of BarcodeFormatConfigurationBase. With no arguments,
 * formats holds the 21 one-dimensional formats listed below, a maximumTextLength of 0 is stored as
 * given, and minimum1DQuietZoneSize starts at 6.
 */
data class BarcodeFormatCommonOneDConfiguration(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        var minimum1DQuietZoneSize: Int = 6,
        var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
        var stripCheckDigits: Boolean = false,
        var minimumTextLength: Int = 1,
        var maximumTextLength: Int = 0,
        var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
        var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
        var enableOneDBlurScanner: Boolean = true,
        var formats: List<BarcodeFormat> = listOf(

                // 1D
                BarcodeFormat.CODABAR,
                BarcodeFormat.CODE_11,
                BarcodeFormat.CODE_25,
                BarcodeFormat.CODE_32,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93,
                BarcodeFormat.CODE_128,
                BarcodeFormat.DATABAR,
                BarcodeFormat.DATABAR_EXPANDED,
                BarcodeFormat.DATABAR_LIMITED,
                BarcodeFormat.EAN_8,
                BarcodeFormat.EAN_13,
                BarcodeFormat.IATA_2_OF_5,
                BarcodeFormat.INDUSTRIAL_2_OF_5,
                BarcodeFormat.ITF,
                BarcodeFormat.MSI_PLESSEY,
                BarcodeFormat.PHARMA_CODE,
                BarcodeFormat.PZN_7,
                BarcodeFormat.PZN_8,
                BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E
        )
) : BarcodeFormatConfigurationBase(), Parcelable {

    // Numbers are read as Number and then converted, so a JSON integer 3 for minimumSizeScore
    // becomes 3.0, and 6.7 for minimum1DQuietZoneSize is truncated to 6. A key that is present but
    // has the wrong type or a null value throws instead of taking the default. The default format
    // list here repeats the one in the primary constructor, so a change to one list must also be
    // made in the other.
    constructor(source: Map<String, Any>) : this(
            if ("regexFilter" in source) source["regexFilter"] as String else "",
            if ("minimumSizeScore" in source) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
            if ("addAdditionalQuietZone" in source) source["addAdditionalQuietZone"] as Boolean else false,
            if ("minimum1DQuietZoneSize" in source) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
            if ("minimumNumberOfRequiredFramesWithEqualRecognitionResult" in source)
                (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt()
            else 1,
            if ("stripCheckDigits" in source) source["stripCheckDigits"] as Boolean else false,
            if ("minimumTextLength" in source) (source["minimumTextLength"] as Number).toInt() else 1,
            if ("maximumTextLength" in source) (source["maximumTextLength"] as Number).toInt() else 0,
            if ("gs1Handling" in source)
                Gs1Handling.fromJson(source["gs1Handling"] as String)
            else Gs1Handling.PARSE,
            if ("oneDConfirmationMode" in source)
                OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String)
            else OneDConfirmationMode.THOROUGH,
            if ("enableOneDBlurScanner" in source) source["enableOneDBlurScanner"] as Boolean else true,
            if ("formats" in source)
                (source["formats"] as List<*>).map { BarcodeFormat.fromJson(it as String) }.toMutableList()
            else listOf(
                    // 1D
                    BarcodeFormat.CODABAR,
                    BarcodeFormat.CODE_11,
                    BarcodeFormat.CODE_25,
                    BarcodeFormat.CODE_32,
                    BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128,
                    BarcodeFormat.DATABAR,
                    BarcodeFormat.DATABAR_EXPANDED,
                    BarcodeFormat.DATABAR_LIMITED,
                    BarcodeFormat.EAN_8,
                    BarcodeFormat.EAN_13,
                    BarcodeFormat.IATA_2_OF_5,
                    BarcodeFormat.INDUSTRIAL_2_OF_5,
                    BarcodeFormat.ITF,
                    BarcodeFormat.MSI_PLESSEY,
                    BarcodeFormat.PHARMA_CODE,
                    BarcodeFormat.PZN_7,
                    BarcodeFormat.PZN_8,
                    BarcodeFormat.UPC_A,
                    BarcodeFormat.UPC_E)
    )

    // The map constructor then needs formats to arrive as a List of strings and enums as their
    // JSON strings.
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    // toJson writes this name under the "_type" key, but the map constructor never reads that key
    // back.
    override val _type: String = "BarcodeFormatCommonOneDConfiguration"

    // Enum values are written through their own toJson, and the map constructor reads them back
    // with the matching fromJson, so the two must agree on each string. formats becomes a
    // JSONArray in list order.
    override fun toJson(config: ToJsonConfiguration): JSONObject =
            JSONObject().apply {
                put("_type", _type)
                // The label is needed because inside apply a plain this refers to the JSONObject
                // being filled, not to this configuration.
                put("regexFilter", this@BarcodeFormatCommonOneDConfiguration.regexFilter)
                put("minimumSizeScore", this@BarcodeFormatCommonOneDConfiguration.minimumSizeScore)
                put("addAdditionalQuietZone", this@BarcodeFormatCommonOneDConfiguration.addAdditionalQuietZone)
                put("minimum1DQuietZoneSize", this@BarcodeFormatCommonOneDConfiguration.minimum1DQuietZoneSize)
                put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", this@BarcodeFormatCommonOneDConfiguration.minimumNumberOfRequiredFramesWithEqualRecognitionResult)
                put("stripCheckDigits", this@BarcodeFormatCommonOneDConfiguration.stripCheckDigits)
                put("minimumTextLength", this@BarcodeFormatCommonOneDConfiguration.minimumTextLength)
                put("maximumTextLength", this@BarcodeFormatCommonOneDConfiguration.maximumTextLength)
                put("gs1Handling", this@BarcodeFormatCommonOneDConfiguration.gs1Handling.toJson())
                put("oneDConfirmationMode", this@BarcodeFormatCommonOneDConfiguration.oneDConfirmationMode.toJson())
                put("enableOneDBlurScanner", this@BarcodeFormatCommonOneDConfiguration.enableOneDBlurScanner)
                put("formats", JSONArray().apply {
                    this@BarcodeFormatCommonOneDConfiguration.formats.forEach {
                        // this@apply refers to the inner JSONArray, since that is the nearest
                        // apply receiver. Without the label, put would go to the outer JSONObject.
                        this@apply.put(it.toJson())
                    }
                })
            }


    // Each field is copied into a new instance. formats gets a new list, so changing one copy's
    // list leaves the other's list as it was, but both lists hold the same enum constants.
    override fun clone(): BarcodeFormatCommonOneDConfiguration =
            BarcodeFormatCommonOneDConfiguration(
                    regexFilter = this.regexFilter,
                    minimumSizeScore = this.minimumSizeScore,
                    addAdditionalQuietZone = this.addAdditionalQuietZone,
                    minimum1DQuietZoneSize = this.minimum1DQuietZoneSize,
                    minimumNumberOfRequiredFramesWithEqualRecognitionResult = this.minimumNumberOfRequiredFramesWithEqualRecognitionResult,
                    stripCheckDigits = this.stripCheckDigits,
                    minimumTextLength = this.minimumTextLength,
                    maximumTextLength = this.maximumTextLength,
                    gs1Handling = this.gs1Handling,
                    oneDConfirmationMode = this.oneDConfirmationMode,
                    enableOneDBlurScanner = this.enableOneDBlurScanner,
                    formats = this.formats.map { it }
            )

    // Returning 0 reports that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Booleans are written as 1 or 0 and enums by their constant name. formats is written as its
    // size followed by one name per element. For example, [EAN_8, UPC_A] becomes 2, "EAN_8",
    // "UPC_A". Creator reads the values back in exactly this order, so any field added or
    // reordered here must be changed there too.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeInt(minimum1DQuietZoneSize)
        dest.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        dest.writeInt(if (stripCheckDigits) 1 else 0)
        dest.writeInt(minimumTextLength)
        dest.writeInt(maximumTextLength)
        dest.writeString(gs1Handling.name)
        dest.writeString(oneDConfirmationMode.name)
        dest.writeInt(if (enableOneDBlurScanner) 1 else 0)
        dest.writeInt(formats.size)
        formats.forEach {
            dest.writeString(it.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatCommonOneDConfiguration> = Creator()

        /**
         * Returns a new instance with every constructor default, the same as calling the
         * constructor with no arguments.
         */
        @JvmStatic
        fun default_(): BarcodeFormatCommonOneDConfiguration =
                BarcodeFormatCommonOneDConfiguration()
    }

    class Creator : Parcelable.Creator<BarcodeFormatCommonOneDConfiguration> {
        /**
         * Each read matches one write in writeToParcel, in the same order. Any non-zero int
         * becomes true. A null string throws at !!, and a name that matches no enum constant makes
         * valueOf throw.
         */
        override fun createFromParcel(source: Parcel) = BarcodeFormatCommonOneDConfiguration(
                regexFilter = source.readString()!!,
                minimumSizeScore = source.readDouble(),
                addAdditionalQuietZone = source.readInt() != 0,
                minimum1DQuietZoneSize = source.readInt(),
                minimumNumberOfRequiredFramesWithEqualRecognitionResult = source.readInt(),
                stripCheckDigits = source.readInt() != 0,
                minimumTextLength = source.readInt(),
                maximumTextLength = source.readInt(),
                gs1Handling = Gs1Handling.valueOf(source.readString()!!),
                oneDConfirmationMode = OneDConfirmationMode.valueOf(source.readString()!!),
                enableOneDBlurScanner = source.readInt() != 0,
                formats = source.readInt().let {
                    // The count read first sets the capacity and the number of names to read, so a
                    // count of 0 gives an empty list.
                    ArrayList<BarcodeFormat>(it).apply {
                        for (i in 0 until it) add(BarcodeFormat.valueOf(source.readString()!!))
                    }
                }
        )

        override fun newArray(size: Int): Array<BarcodeFormatCommonOneDConfiguration?> =
                arrayOfNulls(size)
    }
}
