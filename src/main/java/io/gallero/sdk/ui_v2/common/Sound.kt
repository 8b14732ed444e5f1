/*
 * Holds whether a success beep plays and which SoundType to use. It converts this pair from a map
 * or JSONObject, to a JSONObject, and to an Android Parcel. The JSONObject constructor turns the
 * object into a map and delegates, so both input paths share the map constructor's defaults and
 * casts. CREATOR, a shared ParcelCreator, is the field Android uses to rebuild an instance from a
 * parcel.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject
import unnamed.ParcelCreator
import unnamed.SoundType

/**
 * In the map constructor a missing key falls back to true and MODERN_BEEP. A key that is present
 * but null or of the wrong type fails the cast. soundType must exactly match a SoundType constant
 * name, or valueOf throws. For example, {"successBeepEnabled": false} gives false with
 * MODERN_BEEP.
 */
data class Sound (
  // Variables
  var successBeepEnabled: Boolean = true,
  var soundType: SoundType = SoundType.MODERN_BEEP,
): Parcelable {

  // Constructors
	// Source: source
	constructor(source: Map<String, Any?>): this(
    // Property: successBeepEnabled Type: boolean
    successBeepEnabled = if (source.containsKey("successBeepEnabled")) source["successBeepEnabled"] as Boolean else true,
    // Property: soundType Type: enum
    soundType = if (source.containsKey("soundType")) SoundType.valueOf(source["soundType"] as String) else SoundType.MODERN_BEEP)
	// Source: json
	constructor(json: JSONObject): this(json.toMap())


  // Methods
  fun duplicate(): Sound {
    return Sound(
      successBeepEnabled,
      soundType
    )
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    // Shared creator; the argument selects the parcelable type it builds
    @JvmField
    val CREATOR: Parcelable.Creator<Sound> = ParcelCreator(1)

    @JvmStatic
    fun default(): Sound {
      return Sound()
    }
  }

  fun toJson(toJsonConfiguration: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
    val obj = JSONObject()

    obj.put("successBeepEnabled", this.successBeepEnabled)
    obj.put("soundType", this.soundType.toJson())
    return obj
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The flag is written as the int 1 or 0, followed by the enum's name string. Anything reading
    // the parcel must take them in this same order.
    dest.writeInt(if(this.successBeepEnabled) 1 else 0)
    dest.writeString(this.soundType.name)
  }
}
