package io.gallero.sdk.ui_v2.common

import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/** Describes the style of an icon. */
@Parcelize
data class IconStyle(
    /** Whether the icon should be displayed or not. */
    var visible: Boolean = true,
    /** The color of the icon. */
    var color: GalleroColor = GalleroColor("#FFFFFF", false),
) : Parcelable {

    /**
     * A missing key takes the primary constructor's default. A present key must hold a non-null
     * value of the cast type, or the cast throws.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) {
            source["visible"] as Boolean
        } else true,
        color = if (source.containsKey("color")) {
            GalleroColor(source["color"] as String, false)
        } else GalleroColor("#FFFFFF", false),
    )

    constructor(json: JSONObject) : this(json.toMap())

    public companion object {
        @JvmStatic
        public fun default(): IconStyle = IconStyle()
    }

    /**
     * A fresh GalleroColor means that changing the clone's color leaves this object untouched.
     */
    public fun clone(): IconStyle = IconStyle(
        visible = visible,
        color = GalleroColor(color.value)
    )

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("visible", visible)
        json.put("color", color.toJson())
        return json
    }
}
