/*
 * Holds the PDF417 two-dimensional format settings and moves them between three forms: maps or
 * JSON objects through the secondary constructors, JSON through toJson, and Android parcels
 * through writeToParcel and CREATOR. The keys toJson writes are the keys the map constructor
 * reads, so a written object can be read back, and the parcel writer and reader must keep the same
 * field order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

public data class BarcodeFormatPdf417Configuration(
  public override var regexFilter: String = "",
  public override var minimumSizeScore: Double = 0.0,
  public override var addAdditionalQuietZone: Boolean = false,
  public var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
  public var strictMode: Boolean = true
) : BarcodeFormatTwoDConfigurationBase(), Parcelable {
  /**
   * Declared in the body rather than the constructor, so the data class equals, hashCode and copy
   * ignore it; toJson writes the same literal instead of reading this property.
   */
  public override val _type: String = "BarcodeFormatPDF417Configuration"

  /**
   * Each absent key falls back to the primary constructor's default; a present key of the wrong
   * type throws ClassCastException, and minimumSizeScore accepts any Number, so 1 becomes 1.0.
   */
  public constructor(source: Map<String, Any>) : this(
      if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
      if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as
          Number).toDouble() else 0.0,
      if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as
          Boolean else false,
      if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String)
          else Gs1Handling.PARSE,
      if (source.containsKey("strictMode")) source["strictMode"] as Boolean else true
      )

  public constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

  public override fun clone(): BarcodeFormatPdf417Configuration = BarcodeFormatPdf417Configuration(regexFilter,
      minimumSizeScore, addAdditionalQuietZone, gs1Handling, strictMode)

  override fun describeContents(): Int = 0

  override fun toJson(config: ToJsonConfiguration): JSONObject {
    val json = JSONObject()
    json.put("_type", "BarcodeFormatPDF417Configuration")
    json.put("regexFilter", regexFilter)
    json.put("minimumSizeScore", minimumSizeScore)
    json.put("addAdditionalQuietZone", addAdditionalQuietZone)
    json.put("gs1Handling", gs1Handling.toJson())
    json.put("strictMode", strictMode)
    return json
  }

  /**
   * Written in constructor order: string, double, boolean as 1 or 0, enum name, boolean;
   * createFromParcel reads them back in that order, and Gs1Handling.valueOf needs the exact name.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(regexFilter)
    dest.writeDouble(minimumSizeScore)
    dest.writeInt(if (addAdditionalQuietZone) 1 else 0)
    dest.writeString(gs1Handling.name)
    dest.writeInt(if (strictMode) 1 else 0)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<BarcodeFormatPdf417Configuration> = object :
        Parcelable.Creator<BarcodeFormatPdf417Configuration> {
      override fun createFromParcel(parcel: Parcel): BarcodeFormatPdf417Configuration =
          BarcodeFormatPdf417Configuration(
          parcel.readString()!!,
          parcel.readDouble(),
          parcel.readInt() != 0,
          Gs1Handling.valueOf(parcel.readString()!!),
          parcel.readInt() != 0
          )

      override fun newArray(size: Int): Array<BarcodeFormatPdf417Configuration?> = arrayOfNulls(size)
    }

    @JvmStatic
    public fun default(): BarcodeFormatPdf417Configuration = BarcodeFormatPdf417Configuration()
  }
}
