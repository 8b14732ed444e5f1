/*
 * Holds the scanner settings for the Australia Post four-state format and converts them to and
 * from a key-value map, a JSONObject and an Android Parcel. The map constructor gives each absent
 * key the same default as the primary constructor, and toJson writes the same keys back.
 * writeToParcel and CREATOR must keep the fields in the same order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class BarcodeFormatAustraliaPostConfiguration(
    override var regexFilter: String = "",

    override var minimumSizeScore: Double = 0.0,

    override var addAdditionalQuietZone: Boolean = false,

    var australiaPostCustomerFormat: AustraliaPostCustomerFormat = AustraliaPostCustomerFormat.ALPHA_NUMERIC
  ) : BarcodeFormatFourStateConfigurationBase(), Parcelable {

  override fun clone(): BarcodeFormatAustraliaPostConfiguration {
    return BarcodeFormatAustraliaPostConfiguration(
      regexFilter,
      minimumSizeScore,
      addAdditionalQuietZone,

      australiaPostCustomerFormat
    )
  }

  /**
   * A key that is present must hold the expected type or the cast throws. minimumSizeScore goes
   * through Number, so an Int 1 from parsed JSON becomes 1.0.
   */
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

    australiaPostCustomerFormat = if (source.containsKey("australiaPostCustomerFormat")) {
          // The enum is read from its JSON string through fromJson, not from its constant name as
          // the Parcel path does.
          io.gallero.sdk.barcode.AustraliaPostCustomerFormat.fromJson(source.get("australiaPostCustomerFormat") as String)
        } else io.gallero.sdk.barcode.AustraliaPostCustomerFormat.ALPHA_NUMERIC
  )

  constructor(json: JSONObject) : this(json.toMap())

  override val _type: String = "BarcodeFormatAustraliaPostConfiguration"

  override fun describeContents(): Int {
    return 0
  }

  override fun toJson(config: ToJsonConfiguration): JSONObject{
    // The type name is passed with the _type key so the object carries its type before the fields
    // are added.
    val baseJson = BarcodeJsonHelper.toJsonObject(config, "config", "_type", "BarcodeFormatAustraliaPostConfiguration")

    baseJson.put("regexFilter", regexFilter)

    baseJson.put("minimumSizeScore", minimumSizeScore)

    baseJson.put("addAdditionalQuietZone", addAdditionalQuietZone)

    baseJson.put("australiaPostCustomerFormat", australiaPostCustomerFormat.toJson())

    return baseJson

  }

  /**
   * The Boolean is written as 1 or 0 and the enum by its constant name. This write order is the
   * read order in createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(regexFilter)
    writeDouble(minimumSizeScore)
    writeInt((if (addAdditionalQuietZone)  1 else 0))

    writeString(australiaPostCustomerFormat.name)
  }

  companion object {
    @JvmField val CREATOR : Parcelable.Creator<BarcodeFormatAustraliaPostConfiguration> = object : Parcelable.Creator<BarcodeFormatAustraliaPostConfiguration> {
      override fun createFromParcel(source: Parcel): BarcodeFormatAustraliaPostConfiguration = with(source) {
        BarcodeFormatAustraliaPostConfiguration(
          readString()!!,
          readDouble(),
          readInt() != 0 ,

          AustraliaPostCustomerFormat.valueOf(readString()!!)
        )
      }

      override fun newArray(size: Int): Array<BarcodeFormatAustraliaPostConfiguration?> = arrayOfNulls(size)
    }

    @JvmStatic
    fun default() : BarcodeFormatAustraliaPostConfiguration {
      return BarcodeFormatAustraliaPostConfiguration()
    }
  }
}
