/*
 * Holds the settings for the find-and-pick AR overlay and moves them between a key/value map,
 * JSON, Android Parcels and independent copies. The map constructor uses each key that is present
 * and otherwise takes the same default as the primary constructor. The JSON constructor converts
 * to a map and goes through that path. toJson writes the same four keys and leaves the nested
 * polygon and badge to their own toJson. writeToParcel and CREATOR must handle the fields in the
 * same order: the two flags, then polygon, then badge.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * AR (augmented reality) Overlay configuration for Find and Pick
 *
 * @property visible whether the overlay is visible or not
 * @property automaticSelectionEnabled whether the result is selected automatically
 * @property polygon Configuration of the polygon
 * @property badge Configuration of the badge
 */
data class ArOverlayFindAndPickConfiguration(
    var visible: Boolean = false,
    var automaticSelectionEnabled: Boolean = true,
    var polygon: FindAndPickArOverlayPolygonConfiguration = FindAndPickArOverlayPolygonConfiguration(),
    var badge: FindAndPickBadgeConfiguration = FindAndPickBadgeConfiguration()
) : Parcelable {

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<ArOverlayFindAndPickConfiguration> {
      // Reads in the order writeToParcel writes, and any nonzero int becomes true.
      override fun createFromParcel(parcel: Parcel) =
          ArOverlayFindAndPickConfiguration(parcel.readInt() != 0,
              parcel.readInt() != 0,
              FindAndPickArOverlayPolygonConfiguration.CREATOR.createFromParcel(parcel),
              FindAndPickBadgeConfiguration.CREATOR.createFromParcel(parcel))

      override fun newArray(size: Int) = arrayOfNulls<ArOverlayFindAndPickConfiguration?>(size)
    }

    @JvmStatic
    fun default() = ArOverlayFindAndPickConfiguration()

  }

  /**
   * Only a missing key gets the default; a key holding null or a non-Boolean fails the cast and
   * throws.
   */
  constructor(source: Map<String, Any?>) : this(
      if (source.containsKey("visible")) {
        source.get("visible") as Boolean
      } else {
        false
      },
      if (source.containsKey("automaticSelectionEnabled")) {
        source.get("automaticSelectionEnabled") as Boolean
      } else {
        true
      },
      if (source.containsKey("polygon")) {
        @Suppress("UNCHECKED_CAST")
        FindAndPickArOverlayPolygonConfiguration(source.get("polygon") as Map<String, Any?>)
      } else {
        FindAndPickArOverlayPolygonConfiguration()
      },
      if (source.containsKey("badge")) {
        @Suppress("UNCHECKED_CAST")
        FindAndPickBadgeConfiguration(source.get("badge") as Map<String, Any?>)
      } else {
        FindAndPickBadgeConfiguration()
      })

  /**
   * Calls clone on polygon and badge instead of reusing their references.
   */
  fun clone() = ArOverlayFindAndPickConfiguration(
      visible,
      automaticSelectionEnabled,
      polygon.clone(),
      badge.clone()
  )

  constructor(json: JSONObject) : this(json.toMap())

  override fun describeContents() = 0

  /**
   * config is used only by the nested toJson calls.
   */
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put("visible", visible)
    jsonObject.put("automaticSelectionEnabled", automaticSelectionEnabled)
    jsonObject.put("polygon", polygon.toJson(config))
    jsonObject.put("badge", badge.toJson(config))
    return jsonObject
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Flags are stored as ints, so visible=true with automaticSelectionEnabled=false writes 1 then
    // 0.
    dest.writeInt(if (visible) {
      1
    } else {
      0
    })
    dest.writeInt(if (automaticSelectionEnabled) {
      1
    } else {
      0
    })
    polygon.writeToParcel(dest, flags)
    badge.writeToParcel(dest, flags)
  }

}
