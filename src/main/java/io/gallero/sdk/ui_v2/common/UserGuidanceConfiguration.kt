/*
 * Describes the user guidance element (whether it shows, its title style and its background) and
 * converts it between a map or JSONObject, JSON and a Parcel, with every absent key taking the
 * primary constructor's default.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject
import unnamed.ParcelCreator

data class UserGuidanceConfiguration(
    var visible: Boolean = true,
    var title: StyledText = StyledText(
        color = GalleroColor("?sbColorOnPrimary", false),
    ),
    var background: BackgroundStyle = BackgroundStyle(
        strokeColor = GalleroColor("#00000000", false),
        fillColor = GalleroColor("?sbColorSurfaceLow", false),
    ),
) : Parcelable {
    companion object {
        // Shared parcel creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<UserGuidanceConfiguration> = ParcelCreator(8)

        @JvmStatic
        fun default() = UserGuidanceConfiguration()
    }

    constructor(source: Map<String, Any?>) : this(
        visible = when {
            // A present but null "visible" fails at !!, and a non-Boolean such as the string
            // "true" fails the cast rather than being parsed.
            source.containsKey("visible") -> source["visible"]!! as Boolean
            else -> true
        },
        title = when {
            source.containsKey("title") -> StyledText(source["title"]!! as Map<String, Any?>)
            else -> StyledText(
                color = GalleroColor("?sbColorOnPrimary", false),
            )
        },
        background = when {
            source.containsKey("background") -> BackgroundStyle(source["background"]!! as Map<String, Any?>)
            else -> BackgroundStyle(
                strokeColor = GalleroColor("#00000000", false),
                fillColor = GalleroColor("?sbColorSurfaceLow", false),
            )
        },
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * visible is copied by value, while title and background come from their own duplicate and
     * clone calls.
     */
    fun clone(): UserGuidanceConfiguration = UserGuidanceConfiguration(
        visible = visible,
        title = title.duplicate(),
        background = background.clone(),
    )

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("visible", visible)
        put("title", title.toJson(config))
        put("background", background.toJson(config))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag goes out as an int, 1 for true and 0 for false, ahead of the title and
        // background, and the parcel must be read back in this same order.
        dest.writeInt(if (visible) 1 else 0)
        title.writeToParcel(dest, flags)
        background.writeToParcel(dest, flags)
    }
}
