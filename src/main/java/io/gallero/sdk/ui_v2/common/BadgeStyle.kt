/*
 * Holds a badge's visibility, background style and text/icon color, with defaults that the map
 * constructor also falls back to. A style can be built from a map or from a JSON object, which is
 * first turned into a map, and `toJson` writes the same three keys back. `clone` gives a copy that
 * does not share the background or color objects. `writeToParcel` and `CREATOR` must handle the
 * fields in the same order.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Visual style of Badge
 * @property visible Show the badge
 * @property background Background style of the badge, see [BackgroundStyle]
 * @property foregroundColor The color of the badge's text and icon
 */
data class BadgeStyle(
    var visible: Boolean = true,
    var background: BackgroundStyle = BackgroundStyle(),
    var foregroundColor: GalleroColor = GalleroColor("?sbColorOnSurface", false)
) : Parcelable {

    /**
     * A key that is present but holds null or a value of another type makes its cast fail. A
     * missing key gets the same default as the primary constructor.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        background = if (source.containsKey("background")) BackgroundStyle(source["background"] as Map<String, Any?>) else BackgroundStyle(),
        foregroundColor = if (source.containsKey("foregroundColor")) GalleroColor(source["foregroundColor"] as String, false) else GalleroColor("?sbColorOnSurface", false)
    )

    constructor(json: JSONObject) : this(json.toMap())



    /**
     * The background is copied through its own `clone`, and the color is rebuilt from its value,
     * so changing either on the copy leaves this style alone.
     */
    fun clone(): BadgeStyle {
        return BadgeStyle(
            visible = visible,
            background = background.clone(),
            foregroundColor = GalleroColor(foregroundColor.value),
        )
    }


    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("visible", visible)
        json.put("background", background.toJson(config))
        json.put("foregroundColor", foregroundColor.toJson())
        return json
    }

    companion object {
        @JvmStatic
        fun default(): BadgeStyle {
            return BadgeStyle()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BadgeStyle> = object : Parcelable.Creator<BadgeStyle> {
            // Reads the visibility int, then the background, then the color, in exactly the order
            // `writeToParcel` writes them.
            override fun createFromParcel(source: Parcel): BadgeStyle {
                return BadgeStyle(
                    visible = source.readInt() != 0,
                    background = BackgroundStyle.CREATOR.createFromParcel(source),
                    foregroundColor = GalleroColor.CREATOR.createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<BadgeStyle?> {
               return arrayOfNulls<BadgeStyle?>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as 1 or 0, and read back as true for any nonzero value.
        dest.writeInt(if (visible) 1 else 0)
        background.writeToParcel(dest, flags)
        foregroundColor.writeToParcel(dest, flags)
    }
}
