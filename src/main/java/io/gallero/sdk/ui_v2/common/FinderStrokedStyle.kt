/*
 * Holds a stroked finder's stroke color, stroke width and corner radius, and converts it to and
 * from a JSON map and an Android Parcel. Any key missing from the map takes the same default as
 * the primary constructor, toJson writes those keys together with _type, and the parcel writer and
 * CREATOR have to agree on field order.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

public data class FinderStrokedStyle(
    public var strokeColor: GalleroColor = GalleroColor("#FFFFFFFF", false),
    public var strokeWidth: Double = 3.0,
    public var cornerRadius: Double = 10.0,
) : FinderStyle() {

    @Suppress("PrivatePropertyName")
    override val _type: String = "FinderStrokedStyle"

    /**
     * A plain copy() would share the mutable GalleroColor with the original, so the clone builds a
     * new one from the value.
     */
    override fun clone(): FinderStrokedStyle {
        return copy(
            strokeColor = GalleroColor(strokeColor.value)
        )
    }

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("strokeColor", strokeColor.toJson())
            put("strokeWidth", strokeWidth)
            put("cornerRadius", cornerRadius)
        }
    }

    public constructor(source: JSONObject) : this(source.toMap())

    /**
     * strokeColor must be a String when present, and strokeWidth and cornerRadius any Number, so a
     * JSON value of 4 reads as 4.0; null or another type fails the cast and throws.
     */
    public constructor(source: Map<String, Any?>) : this(
        strokeColor = if (source.containsKey("strokeColor")) GalleroColor(source["strokeColor"] as String, false) else GalleroColor("#FFFFFFFF", false),
        strokeWidth = if (source.containsKey("strokeWidth")) (source["strokeWidth"] as Number).toDouble() else 3.0,
        cornerRadius = if (source.containsKey("cornerRadius")) (source["cornerRadius"] as Number).toDouble() else 10.0)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads color, then width, then radius, so these writes must keep that
        // order; no type tag is written, so the caller must pick this CREATOR itself.
        strokeColor.writeToParcel(dest, flags)
        dest.writeDouble(strokeWidth)
        dest.writeDouble(cornerRadius)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<FinderStrokedStyle> = object : Parcelable.Creator<FinderStrokedStyle> {
            override fun createFromParcel(source: Parcel): FinderStrokedStyle {
                return FinderStrokedStyle(
                    strokeColor = GalleroColor.CREATOR.createFromParcel(source),
                    strokeWidth = source.readDouble(),
                    cornerRadius = source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<FinderStrokedStyle?> = arrayOfNulls(size)
        }

        @JvmStatic
        public fun default(): FinderStrokedStyle {
            return FinderStrokedStyle()
        }
    }

}
