/*
 * Holds a single vibration on/off flag, off by default, and converts it between a map or
 * JSONObject, JSON with the one key "enabled", and a Parcel.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject
import unnamed.ParcelCreator

data class Vibration(
    var enabled: Boolean = false,
) : Parcelable {
    companion object {
        // Shared parcel creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<Vibration> = ParcelCreator(9)

        @JvmStatic
        fun default() = Vibration()
    }

    constructor(source: Map<String, Any?>) : this(
        enabled = when {
            source.containsKey("enabled") -> source["enabled"]!! as Boolean
            else -> false
        },
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun clone(): Vibration = Vibration(
        enabled = enabled,
    )

    /**
     * config is never read, so every call writes the same single key.
     */
    fun toJson(@Suppress("UNUSED_PARAMETER") config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("enabled", enabled)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for enabled and 0 otherwise.
        dest.writeInt(if (enabled) 1 else 0)
    }
}
