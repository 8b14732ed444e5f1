/*
 * Holds a document type's three names and an optional list index, and converts it between map or
 * JSON input, a Parcel and JSON output. JSON input is turned into a map by toMap and then goes
 * through the map constructor. toJson writes the same four keys, with a missing index written as
 * JSONObject.NULL, which the map constructor reads back as null. writeToParcel and CREATOR must
 * keep the same field order.
 */
package io.gallero.sdk.genericdocument

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Generic document type details
 *
 * @property name Type name
 * @property fullName Type full name
 * @property normalizedName Normalized type name
 * @property listIndex List index
 */
data class GenericDocumentType(
    val name: String,
    val fullName: String,
    val normalizedName: String,
    val listIndex: Int? = null,
) : Parcelable {

  /**
   * A missing name, fullName or normalizedName key makes getValue throw. listIndex may be absent
   * or JSONObject.NULL, and both give null. Any Number is truncated to Int, so 3.0 becomes 3.
   */
  constructor(source: Map<String, Any?>) : this(
    name = source.getValue("name") as String,
    fullName = source.getValue("fullName") as String,
    normalizedName = source.getValue("normalizedName") as String,
    listIndex = (source["listIndex"].takeIf { it != JSONObject.NULL })?.let { (it as Number).toInt() }
  )

  constructor(json: JSONObject) : this(
    source = json.toMap()
  )

  /**
   * Copy this.
   */
  fun clone() : GenericDocumentType = GenericDocumentType(name, fullName, normalizedName, listIndex)

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(name)
    parcel.writeString(fullName)
    parcel.writeString(normalizedName)
    // A flag comes before the index: 1 and then the value, or only 0 for null, so the reader knows
    // whether a second int follows.
    parcel.writeInt(if (listIndex != null) 1 else 0)
    listIndex?.let { parcel.writeInt(it) }
  }

  /**
   * Creates a new JSON object from this object.
   *
   * @return The JSON object created.
   */
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject()
  .put("name", name)
  .put("fullName", fullName)
  .put("normalizedName", normalizedName)
  .put("listIndex", listIndex ?: JSONObject.NULL)

companion object {

    @JvmField
    @Suppress("UNUSED")
    val CREATOR = object : Parcelable.Creator<GenericDocumentType> {
      // Reads fields in writeToParcel's order; the flag int is read first, and the index is read
      // only when the flag is nonzero.
      override fun createFromParcel(parcel: Parcel): GenericDocumentType =
        GenericDocumentType(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
        )

      override fun newArray(size: Int): Array<out GenericDocumentType?> = arrayOfNulls(size)
    }
  }

}
