/*
 * Holds the settings for reading Micro PDF417 codes and converts them between a key/value map, a
 * JSONObject and a Parcel. The map constructor reads each known key and falls back to the primary
 * constructor's default when that key is absent. The JSON constructor turns the object into a map
 * and hands it to the map constructor. toJson writes the same key names plus a "_type" tag, and
 * equals and hashCode compare the same five fields.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * The [BarcodeFormatMicroPdf417Configuration] allows configuring the
 * processing of Micro PDF417 codes.
 */
@Parcelize
data class BarcodeFormatMicroPdf417Configuration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    /** Contains the type of processed data for GS1 codes. */
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
    /** If switched on format validation will be applied. */
    var strictMode: Boolean = true
) : BarcodeFormatTwoDConfigurationBase(), Parcelable {

    override val _type: String = "BarcodeFormatMicroPDF417Configuration"

    /** The conversion constructor. */
    constructor(source: Map<String, Any>) : this(
        regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
        minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
        addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
        gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE,
        strictMode = if (source.containsKey("strictMode")) source["strictMode"] as Boolean else true
    )

    /** Creates the configuration from its JSON representation. */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    public override fun clone(): BarcodeFormatMicroPdf417Configuration = copy()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatMicroPdf417Configuration) return false

        if (regexFilter != other.regexFilter) return false
        // compareTo is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // matching how Double.hashCode treats these values.
        if (minimumSizeScore.compareTo(other.minimumSizeScore) != 0) return false
        if (addAdditionalQuietZone != other.addAdditionalQuietZone) return false
        if (gs1Handling != other.gs1Handling) return false
        if (strictMode != other.strictMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + gs1Handling.hashCode()
        result = 31 * result + strictMode.hashCode()
        return result
    }

    @Throws(JSONException::class)
    override fun toJson(
        config: ToJsonConfiguration
    ): JSONObject =
        JSONObject().apply {
            put("_type", "BarcodeFormatMicroPDF417Configuration")
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
            put("gs1Handling", gs1Handling.toJson())
            put("strictMode", strictMode)
        }

    companion object {
        /** The constructor with default values. */
        @JvmStatic
        fun default() = BarcodeFormatMicroPdf417Configuration()
    }
}
