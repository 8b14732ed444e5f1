/*
 * Holds the scan settings for GS1 DataBar Expanded barcodes and converts them between several
 * forms. Maps and JSONObjects come in through the secondary constructors, JSON goes out through
 * toJson, and Parcels are handled by writeToParcel and CREATOR. In the map constructor, a key that
 * is present but holds null or a value of the wrong type throws from its cast instead of using the
 * default. writeToParcel and createFromParcel rely on the same field order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * GS1 DataBar Expanded.
 */
data class BarcodeFormatDataBarExpandedConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    override var minimum1DQuietZoneSize: Int = 6,
    override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
    override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE
) : BarcodeFormatOneDConfigurationBase(), Parcelable {

    /**
     * A missing key falls back to the same default as the primary constructor.
     */
    constructor(source: Map<String, Any?>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
        minimumNumberOfRequiredFramesWithEqualRecognitionResult = if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt() else 1,
        oneDConfirmationMode = if (source.containsKey("oneDConfirmationMode")) OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String) else OneDConfirmationMode.THOROUGH,
        gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE
    )

    /**
     * Delegates to the map constructor, so JSON and map input share one parsing path and the same
     * defaults.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Must equal the string that the base companion's invoke matches; changing it stops toJson
     * output from being rebuilt.
     */
    override val _type: String = "BarcodeFormatDataBarExpandedConfiguration"

    /**
     * The data-class copy keeps every constructor field, and since these are strings, numbers,
     * booleans and enums, the result shares no mutable state with the original.
     */
    override fun clone(): BarcodeFormatDataBarExpandedConfiguration = copy()

    /**
     * The keys written here match the keys read by the map constructor, and the enums go out
     * through toJson to pair with fromJson on the way back.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        put("_type", _type)
        put("regexFilter", regexFilter)
        put("minimumSizeScore", minimumSizeScore)
        put("addAdditionalQuietZone", addAdditionalQuietZone)
        put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
        put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        put("oneDConfirmationMode", oneDConfirmationMode.toJson())
        put("gs1Handling", gs1Handling.toJson())
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order is string, double, int, int, int, string, string, which createFromParcel
     * reads back by position. The enums are written by their name, not by their JSON form.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
        dest.writeInt(minimum1DQuietZoneSize)
        dest.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        dest.writeString(oneDConfirmationMode.name)
        dest.writeString(gs1Handling.name)
    }

    companion object {
        /**
         * Same as the no-argument constructor: quiet zone 6, one frame, THOROUGH confirmation and
         * PARSE handling.
         */
        @JvmStatic
        fun default() = BarcodeFormatDataBarExpandedConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeFormatDataBarExpandedConfiguration> =
            object : Parcelable.Creator<BarcodeFormatDataBarExpandedConfiguration> {
                // Reads are positional, and readInt() != 0 turns the packed int back into the
                // Boolean. Each !! throws on a null string slot, which writeToParcel does not
                // produce because every string it writes is non-null.
                override fun createFromParcel(parcel: Parcel) = BarcodeFormatDataBarExpandedConfiguration(
                    parcel.readString()!!,
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    OneDConfirmationMode.valueOf(parcel.readString()!!),
                    Gs1Handling.valueOf(parcel.readString()!!)
                )

                override fun newArray(size: Int): Array<BarcodeFormatDataBarExpandedConfiguration?> = arrayOfNulls(size)
            }
    }
}
