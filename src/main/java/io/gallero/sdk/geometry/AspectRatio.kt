package io.gallero.sdk.geometry

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Aspect ratio
 *
 * Represents aspect ratio value, i.e. width /  height. A value may represent any aspect ratio
 * using only two fields, width and height.
 *
 * @property width ratio width
 * @property height ratio height
 */
data class AspectRatio(
    val width: Double = 1.0,
    val height: Double = 1.0
) : Parcelable {

  /**
   * A missing key falls back to 1.0, the same as the primary constructor defaults, so an empty map
   * gives a 1:1 ratio. A key that is present must hold a Number.
   */
  constructor(source: Map<String, Any?>) : this(
    width = if (source.containsKey("width")) (source["width"] as Number).toDouble() else 1.0,
    height = if (source.containsKey("height")) (source["height"] as Number).toDouble() else 1.0
  )

  constructor(json: JSONObject) : this(
    source = json.toMap()
  )

  /**
   * Copy this.
   */
  fun clone() : AspectRatio = AspectRatio(width, height)

  override fun describeContents(): Int = 0

  /**
   * Width is written before height, and createFromParcel reads them in that order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeDouble(width)
    parcel.writeDouble(height)
  }

  /**
   * Creates a new JSON object from this object.
   *
   * @return The JSON object created.
   */
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject()
  .put("width", width)
  .put("height", height)

companion object {

    // Returns a 1.0 by 1.0 ratio.
    @JvmStatic
    fun default() : AspectRatio = AspectRatio()

    @JvmField
    @Suppress("UNUSED")
    val CREATOR = object : Parcelable.Creator<AspectRatio> {
      override fun createFromParcel(parcel: Parcel): AspectRatio =
        AspectRatio(
            parcel.readDouble(),
            parcel.readDouble(),
        )

      override fun newArray(size: Int): Array<out AspectRatio?> = arrayOfNulls(size)
    }
  }

}
