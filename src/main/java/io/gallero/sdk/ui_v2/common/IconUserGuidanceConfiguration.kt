/*
 * Builds a parcelable configuration of visibility, icon style, title text and background, either
 * directly, from a map, or from a JSONObject converted to a map. Any key missing from the source
 * falls back to the same theme-attribute colors the primary constructor uses. clone copies each
 * nested part, and toJson rebuilds the structure by delegating to each part's own toJson.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import kotlinx.parcelize.Parcelize

import org.json.JSONObject

@Parcelize
data class IconUserGuidanceConfiguration(
    var visible: Boolean = true,
    var icon: IconStyle = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
    var title: StyledText = StyledText(color = GalleroColor("?sbColorOnPrimary", false)),
    var background: BackgroundStyle = BackgroundStyle(fillColor = GalleroColor("?sbColorSurfaceLow", false))
) : Parcelable {

    /**
     * Nested values must already be maps, as json.toMap() is relied on to produce; a present key
     * holding anything else fails the cast and throws.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) {
            // Only key presence is checked, so "visible": null throws instead of defaulting to
            // true.
            source["visible"] as Boolean
        } else true,
        icon = if (source.containsKey("icon")) {
            IconStyle(source["icon"] as Map<String, Any?>)
        } else IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        title = if (source.containsKey("title")) {
            StyledText(source["title"] as Map<String, Any?>)
        } else StyledText(color = GalleroColor("?sbColorOnPrimary", false)),
        background = if (source.containsKey("background")) {
            BackgroundStyle(source["background"] as Map<String, Any?>)
        } else BackgroundStyle(fillColor = GalleroColor("?sbColorSurfaceLow", false)),
    )

    constructor(json: JSONObject) : this(json.toMap())

    public companion object {
        @JvmStatic
        public fun default(): IconUserGuidanceConfiguration = IconUserGuidanceConfiguration()
    }

    public fun clone(): IconUserGuidanceConfiguration = IconUserGuidanceConfiguration(
        // Clones every mutable parameter, the copy is separate from this object.
        visible = visible,
        icon = icon.clone(),
        title = title.duplicate(),
        background = background.clone()
    )

    /**
     * The same config is handed to every nested toJson call.
     */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("visible", visible)
        json.put("icon", icon.toJson(config))
        json.put("title", title.toJson(config))
        json.put("background", background.toJson(config))
        return json
    }
}
