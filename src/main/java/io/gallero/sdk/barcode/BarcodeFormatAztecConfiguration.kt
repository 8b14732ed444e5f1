/*
 * Holds the scanner settings for the Aztec two-dimensional format, including how GS1 data is
 * handled, and converts them to and from a key-value map, a JSONObject and an Android Parcel.
 * Missing map keys take the primary constructor's defaults. The Parcel write and read sequences
 * must list the fields in the same order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class BarcodeFormatAztecConfiguration(
    override var regexFilter: String = "",

    override var minimumSizeScore: Double = 0.0,

    override var addAdditionalQuietZone: Boolean = false,

    var gs1Handling: Gs1Handling = Gs1Handling.PARSE
  ) : BarcodeFormatTwoDConfigurationBase(), Parcelable {

  /**
   * Returns a new instance with the same field values, so later changes through the var properties
   * of either object do not affect the other.
   */
  override fun clone(): BarcodeFormatAztecConfiguration {
    return BarcodeFormatAztecConfiguration(
      regexFilter,
      minimumSizeScore,
      addAdditionalQuietZone,

      gs1Handling
    )
  }

  constructor(source: Map<String, Any?>) : this(
    regexFilter = if (source.containsKey("regexFilter")) {
          source.get("regexFilter") as String
        } else "",
    minimumSizeScore = if (source.containsKey("minimumSizeScore")) {
          (source.get("minimumSizeScore") as Number).toDouble()
        } else 0.0,
    addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) {
          source.get("addAdditionalQuietZone") as Boolean
        } else false,

    gs1Handling = if (source.containsKey("gs1Handling")) {
          // A key that is present with a null value fails the String cast, while an absent key
          // falls back to PARSE.
          io.gallero.sdk.barcode.Gs1Handling.fromJson(source.get("gs1Handling") as String)
        } else io.gallero.sdk.barcode.Gs1Handling.PARSE
  )

  constructor(json: JSONObject) : this(json.toMap())

  override val _type: String = "BarcodeFormatAztecConfiguration"

  override fun describeContents(): Int {
    return 0
  }

  override fun toJson(config: ToJsonConfiguration): JSONObject{
    val baseJson = BarcodeJsonHelper.toJsonObject(config, "config", "_type", "BarcodeFormatAztecConfiguration")

    baseJson.put("regexFilter", regexFilter)

    baseJson.put("minimumSizeScore", minimumSizeScore)

    baseJson.put("addAdditionalQuietZone", addAdditionalQuietZone)

    baseJson.put("gs1Handling", gs1Handling.toJson())

    return baseJson

  }

  /**
   * Four values go out in order: string, double, int flag and enum name. createFromParcel reads
   * them back with matching calls.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(regexFilter)
    writeDouble(minimumSizeScore)
    writeInt((if (addAdditionalQuietZone)  1 else 0))

    writeString(gs1Handling.name)
  }

  companion object {
    @JvmField val CREATOR : Parcelable.Creator<BarcodeFormatAztecConfiguration> = object : Parcelable.Creator<BarcodeFormatAztecConfiguration> {
      override fun createFromParcel(source: Parcel): BarcodeFormatAztecConfiguration = with(source) {
        BarcodeFormatAztecConfiguration(
          readString()!!,
          readDouble(),
          readInt() != 0 ,

          Gs1Handling.valueOf(readString()!!)
        )
      }

      override fun newArray(size: Int): Array<BarcodeFormatAztecConfiguration?> = arrayOfNulls(size)
    }

    @JvmStatic
    fun default() : BarcodeFormatAztecConfiguration {
      return BarcodeFormatAztecConfiguration()
    }
  }
}
