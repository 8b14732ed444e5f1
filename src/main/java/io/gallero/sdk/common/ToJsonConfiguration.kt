/*
 * Holds whether images go into JSON output and in which mode, and converts to and from a map or
 * JSONObject under the keys serializeImages and imageSerializationMode. A missing key falls back
 * to the same default as the primary constructor.
 */
package io.gallero.sdk.common

import android.os.Parcelable
import io.gallero.common.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class ToJsonConfiguration(
    val serializeImages: Boolean = true,
    val imageSerializationMode: ImageSerializationMode = ImageSerializationMode.REFERENCE
) : Parcelable {
    companion object {
        @JvmStatic
        fun default() = ToJsonConfiguration()
    }

    /**
     * A key that is present but holds null or another type throws rather than falling back to the
     * default.
     */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("serializeImages")) source["serializeImages"] as Boolean else true,
        if (source.containsKey("imageSerializationMode")) ImageSerializationMode.fromJson(source["imageSerializationMode"] as String) else ImageSerializationMode.REFERENCE
    )

    @Suppress("UNCHECKED_CAST")
    constructor(json: JSONObject) : this(json.toMap())

    fun clone(): ToJsonConfiguration = ToJsonConfiguration(serializeImages, imageSerializationMode)

    /**
     * The mode is written by enum name so the map constructor can read it back.
     */
    fun toJson(config: ToJsonConfiguration = default()): JSONObject = JSONObject().apply {
        put("serializeImages", serializeImages)
        put("imageSerializationMode", imageSerializationMode.toJson())
    }
}
