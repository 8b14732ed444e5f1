/*
 * Holds two integer timing settings, an auto-cancel timeout and an initial scan delay, both 0 by
 * default. It converts them from a map or JSONObject, to a JSONObject, and to an Android Parcel.
 * The JSONObject constructor delegates to the map constructor, so both share its defaults and
 * number handling.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject
import unnamed.ParcelCreator

/**
 * The map constructor accepts any Number and cuts it to Int with toInt, so 2.9 becomes 2. A
 * missing key gives 0, but a key that is present with null fails the cast.
 */
data class Timeouts (
  // Variables
  var autoCancelTimeout: Int = 0,
  var initialScanDelay: Int = 0,
): Parcelable {

  // Constructors
  // Source: source
	constructor(source: Map<String, Any?>): this(
    // Property: autoCancelTimeout Type: number
    autoCancelTimeout = if(source.containsKey("autoCancelTimeout")) (source["autoCancelTimeout"] as Number).toInt() else 0,
    // Property: initialScanDelay Type: number
    initialScanDelay = if(source.containsKey("initialScanDelay")) (source["initialScanDelay"] as Number).toInt() else 0)
	// Source: json
	constructor(json: JSONObject): this(json.toMap())


  // Methods
  fun duplicate(): Timeouts {
    return Timeouts(
      autoCancelTimeout,
      initialScanDelay
    )
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    // Shared creator; the argument selects the parcelable type it builds
    @JvmField
    val CREATOR: Parcelable.Creator<Timeouts> = ParcelCreator(4)

    @JvmStatic
    fun default(): Timeouts {
      return Timeouts()
    }
  }

  fun toJson(toJsonConfiguration: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
    val obj = JSONObject()

    obj.put("autoCancelTimeout", this.autoCancelTimeout)
    obj.put("initialScanDelay", this.initialScanDelay)
    return obj
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Both ints are written in declaration order, and a reader must consume them in that same
    // order.
    dest.writeInt(this.autoCancelTimeout)
    dest.writeInt(this.initialScanDelay)
  }
}
