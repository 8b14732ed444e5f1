package io.gallero.sdk.ui_v2.common

import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

/**
 * Describes an icon button.
 */
@Parcelize
data class IconButton(
    /** Whether the button should be displayed or not. */
    var visible: Boolean = true,
    /** The color of the button. */
    var color: GalleroColor = GalleroColor("#FFFFFF", false),
    /** The accessibility description of the button's icon. */
    var accessibilityDescription: String = "",
) : Parcelable {

    /**
     * A missing key falls back to the same default as the primary constructor, so keep the two in
     * step. A key that is present with a null or wrongly typed value makes its cast throw.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) {
            source["visible"] as Boolean
        } else true,
        color = if (source.containsKey("color")) {
            // The string is wrapped with the same false flag that the default color uses.
            GalleroColor(source["color"] as String, false)
        } else GalleroColor("#FFFFFF", false),
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) {
            source["accessibilityDescription"] as String
        } else "",
    )

    constructor(json: JSONObject) : this(json.toMap())

    public companion object {
        @JvmStatic
        public fun default(): IconButton = IconButton()
    }

    /**
     * The color is rebuilt from its value, so the clone never shares a GalleroColor instance with
     * this object.
     */
    public fun clone(): IconButton = IconButton(
        visible = visible,
        color = GalleroColor(color.value),
        accessibilityDescription = accessibilityDescription,
    )

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("visible", visible)
        json.put("color", color.toJson())
        json.put("accessibilityDescription", accessibilityDescription)
        return json
    }
}
