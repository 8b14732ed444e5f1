/*
 * Holds the settings for recognizing a set of two-dimensional barcode formats and converts them
 * between three forms: a map or JSONObject read back key by key through the companion's helpers,
 * an Android Parcel, and a JSONObject written by toJson. When a key is absent, the map path uses
 * the same defaults as the primary constructor. writeToParcel and CREATOR must handle the fields
 * in the same order, so a change to one needs the matching change in the other.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

data class BarcodeFormatCommonTwoDConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
    var strictMode: Boolean = true,
    var formats: List<BarcodeFormat> = listOf(
        BarcodeFormat.AZTEC,
        BarcodeFormat.DATA_MATRIX,
        BarcodeFormat.MAXI_CODE,
        BarcodeFormat.MICRO_QR_CODE,
        BarcodeFormat.MICRO_PDF_417,
        BarcodeFormat.PDF_417,
        BarcodeFormat.QR_CODE,
        BarcodeFormat.RMQR_CODE,
    ),
) : BarcodeFormatConfigurationBase(), Parcelable {

  override val _type: String = "BarcodeFormatCommonTwoDConfiguration"

  /**
   * Only formats is rebuilt, into a new ArrayList, so the clone does not share the list instance;
   * every other field is a String, number, Boolean or enum value and is passed through as is.
   */
  override fun clone(): BarcodeFormatCommonTwoDConfiguration {
    val clonedFormats: List<BarcodeFormat> = arrayListOf<BarcodeFormat>().also { lst ->
      formats.forEach {
        lst.add(it)
      }
    }
    return BarcodeFormatCommonTwoDConfiguration(
            regexFilter,
            minimumSizeScore,
            addAdditionalQuietZone,
            gs1Handling,
            strictMode,
            clonedFormats
        )
  }

  /**
   * Each missing key falls back to its constructor default; a present key whose value has another
   * type fails the cast in its helper and throws.
   */
  constructor(source: Map<String, Any?>): this(
      regexFilter = source.regexFilterFromJson(),
      minimumSizeScore = source.minimumSizeScoreFromJson(),
      addAdditionalQuietZone = source.addAdditionalQuietZoneFromJson(),
      gs1Handling = source.gs1HandlingFromJson(),
      strictMode = source.strictModeFromJson(),
      formats = source.formatsFromJson()
  )

  constructor(json: JSONObject): this(json.toMap())

  override fun describeContents(): Int = 0

  /**
   * Fields are written in the order regexFilter, score, quiet zone, gs1Handling, strictMode,
   * format count, then one name per format; createFromParcel reads them back in exactly this
   * order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeString(regexFilter)
      writeDouble(minimumSizeScore)
      // Booleans go out as 1 or 0, and the reader treats any non-zero Int as true.
      writeInt(if (addAdditionalQuietZone) 1 else 0)
      writeString(gs1Handling.name)
      writeInt(if (strictMode) 1 else 0)
      // The count comes before the names so the reader knows how many strings follow; the default
      // configuration writes 8 and then eight names.
      writeInt(formats.size)
      formats.forEach {
        writeString(it.name)
      }
    }
  }

  override fun toJson(config: ToJsonConfiguration): JSONObject {
    val json = JSONObject()
    // This literal matches the _type field above and must be kept equal to it.
    json.put("_type", "BarcodeFormatCommonTwoDConfiguration")
    json.put(REGEX_FILTER, regexFilter)
    json.put(MINIMUM_SIZE_SCORE, minimumSizeScore)
    json.put(ADD_ADDITIONAL_QUIET_ZONE, addAdditionalQuietZone)
    json.put(GS1_HANDLING, gs1Handling.toJson())
    json.put(STRICT_MODE, strictMode)
    json.put(FORMATS, JSONArray().apply {
      formats.forEach {
        put(it.toJson())
      }
    })
    return json
  }

  companion object {
    private const val REGEX_FILTER = "regexFilter"
    private const val MINIMUM_SIZE_SCORE = "minimumSizeScore"
    private const val ADD_ADDITIONAL_QUIET_ZONE = "addAdditionalQuietZone"
    private const val GS1_HANDLING = "gs1Handling"
    private const val STRICT_MODE = "strictMode"
    private const val FORMATS = "formats"

    @JvmField
    val CREATOR:Parcelable.Creator<BarcodeFormatCommonTwoDConfiguration> = object : Parcelable.Creator<BarcodeFormatCommonTwoDConfiguration> {
        override fun createFromParcel(parcel: Parcel): BarcodeFormatCommonTwoDConfiguration {
            val regexFilter: String? = parcel.readString()
            val minimumSizeScore: Double = parcel.readDouble()
            val addAdditionalQuietZone: Boolean = parcel.readInt() != 0
            // Enum valueOf takes the constant name written by writeToParcel; a name that matches
            // no constant throws IllegalArgumentException.
            val gs1Handling: Gs1Handling = Gs1Handling.valueOf(parcel.readString()!!)
            val strictMode: Boolean = parcel.readInt() != 0
            val countFormats: Int = parcel.readInt()
            // The capacity is preset to the count that was read, so the list does not have to grow
            // during the loop.
            val formats: MutableList<BarcodeFormat> = ArrayList<BarcodeFormat>(countFormats)
            for (i in 0 until countFormats) {
                formats.add(BarcodeFormat.valueOf(parcel.readString()!!))
            }

            return BarcodeFormatCommonTwoDConfiguration(
                    regexFilter!!,
                    minimumSizeScore,
                    addAdditionalQuietZone,
                    gs1Handling,
                    strictMode,
                    formats
            )
        }

        override fun newArray(size: Int): Array<BarcodeFormatCommonTwoDConfiguration?> = arrayOfNulls(size)
    }

    /**
     * Gives Java callers a static way to get the all-defaults instance.
     */
    @JvmStatic
    fun default(): BarcodeFormatCommonTwoDConfiguration =
            BarcodeFormatCommonTwoDConfiguration()

    private fun Map<String, Any?>.regexFilterFromJson(): String =
            if (containsKey(REGEX_FILTER)) this[REGEX_FILTER] as String
            else ""

    /**
     * Casting to Number accepts both integer and floating values, so a stored 1 becomes 1.0.
     */
    private fun Map<String, Any?>.minimumSizeScoreFromJson(): Double =
            if (containsKey(MINIMUM_SIZE_SCORE)) (this[MINIMUM_SIZE_SCORE] as Number).toDouble()
            else 0.0

    private fun Map<String, Any?>.addAdditionalQuietZoneFromJson(): Boolean =
            if (containsKey(ADD_ADDITIONAL_QUIET_ZONE)) this[ADD_ADDITIONAL_QUIET_ZONE] as Boolean
            else false

    private fun Map<String, Any?>.gs1HandlingFromJson(): Gs1Handling =
            if (containsKey(GS1_HANDLING)) Gs1Handling.fromJson(this[GS1_HANDLING] as String)
            else Gs1Handling.PARSE

    private fun Map<String, Any?>.strictModeFromJson(): Boolean =
            if (containsKey(STRICT_MODE)) this[STRICT_MODE] as Boolean
            else true

    /**
     * An empty list under the key gives an empty formats list, not the defaults; only a missing
     * key yields the same eight formats that the primary constructor uses.
     */
    private fun Map<String, Any?>.formatsFromJson(): List<BarcodeFormat> =
            if (containsKey(FORMATS)) {
              (this[FORMATS] as List<String>).map {
                BarcodeFormat.fromJson(it)
              }.toList()
            } else listOf(
                BarcodeFormat.AZTEC,
                BarcodeFormat.DATA_MATRIX,
                BarcodeFormat.MAXI_CODE,
                BarcodeFormat.MICRO_QR_CODE,
                BarcodeFormat.MICRO_PDF_417,
                BarcodeFormat.PDF_417,
                BarcodeFormat.QR_CODE,
                BarcodeFormat.RMQR_CODE,
            )
  }
}
