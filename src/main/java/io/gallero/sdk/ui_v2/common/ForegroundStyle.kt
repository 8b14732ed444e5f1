/*
 * Holds the foreground icon's visibility, tint color and shadow flag, and converts it to and from
 * a JSON map and an Android Parcel. Missing map keys take the primary constructor's defaults, and
 * toJson writes the same three keys with no _type field, since this class stands outside the
 * FinderStyle hierarchy.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

public data class ForegroundStyle(

    /**
     * controls the visibility of the foreground icon
     */
    public var iconVisible: Boolean = true,

    /**
     * the foreground icon tint color
     */
    public var color: GalleroColor = GalleroColor("#FFFFFF", false),

    /**
     * enables the shadow rendering on the foreground icon
     */
    public var useShadow: Boolean = false,

    ) : Parcelable {

    public constructor(source: JSONObject) : this(source.toMap())

    /**
     * A present key must hold a Boolean, or a String for color; a null or any other type fails the
     * cast and throws, so "iconVisible": "true" given as a string is rejected.
     */
    public constructor(source: Map<String, Any?>) : this(
        iconVisible = if (source.containsKey("iconVisible")) source["iconVisible"] as Boolean else true,
        color = if (source.containsKey("color")) GalleroColor(source["color"] as String, false) else GalleroColor("#FFFFFF", false),
        useShadow = if (source.containsKey("useShadow")) source["useShadow"] as Boolean else false)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The booleans travel as 1 or 0 ints around the color, and createFromParcel reads them in
        // this same order, so the three writes must not be reordered.
        dest.writeInt(if (iconVisible) 1 else 0)
        color.writeToParcel(dest, flags)
        dest.writeInt(if (useShadow) 1 else 0)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<ForegroundStyle> = object : Parcelable.Creator<ForegroundStyle> {
            override fun createFromParcel(source: Parcel): ForegroundStyle {
                return ForegroundStyle(
                    iconVisible = source.readInt() == 1,
                    color = GalleroColor.CREATOR.createFromParcel(source),
                    useShadow = source.readInt() == 1
                )
            }

            override fun newArray(size: Int): Array<ForegroundStyle?> = arrayOfNulls(size)
        }

        @JvmStatic
        public fun default(): ForegroundStyle {
            return ForegroundStyle()
        }
    }

    /**
     * copy() alone would share the GalleroColor, so the clone gets a fresh one built from the
     * color value.
     */
    public fun clone(): ForegroundStyle {
        return copy(color = GalleroColor(color.value))
    }

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply{
            put("iconVisible", iconVisible)
            put("color", color.toJson())
            put("useShadow", useShadow)
        }
    }

}
