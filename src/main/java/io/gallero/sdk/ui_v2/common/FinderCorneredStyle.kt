/*
 * Holds a cornered finder's stroke color, stroke width and corner radius, and converts it to and
 * from a JSON map and an Android Parcel. The map constructor uses the primary constructor's
 * defaults for any missing key, toJson writes the same keys plus _type, and writeToParcel and
 * CREATOR must handle the fields in one fixed order.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

public data class FinderCorneredStyle(
    public var strokeColor: GalleroColor = GalleroColor("#FFFFFFFF", false),
    public var strokeWidth: Double = 3.0,
    public var cornerRadius: Double = 10.0,
) : FinderStyle() {

    @Suppress("PrivatePropertyName")
    override val _type: String = "FinderCorneredStyle"

    /**
     * copy() would reuse the same GalleroColor object, so the clone gets its own, built from the
     * color value.
     */
    override fun clone(): FinderCorneredStyle {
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
     * A present key must hold a String for strokeColor and any Number for the others, so an
     * integer 2 becomes 2.0; a null or differently typed value fails its cast and throws.
     */
    public constructor(source: Map<String, Any?>) : this(
        strokeColor = if (source.containsKey("strokeColor")) GalleroColor(source["strokeColor"] as String, false) else GalleroColor("#FFFFFFFF", false),
        strokeWidth = if (source.containsKey("strokeWidth")) (source["strokeWidth"] as Number).toDouble() else 3.0,
        cornerRadius = if (source.containsKey("cornerRadius")) (source["cornerRadius"] as Number).toDouble() else 10.0)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The fields go in as color, width, radius, the order createFromParcel reads them back;
        // _type is not written, so the reader must already know to use this CREATOR.
        strokeColor.writeToParcel(dest, flags)
        dest.writeDouble(strokeWidth)
        dest.writeDouble(cornerRadius)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<FinderCorneredStyle> = object : Parcelable.Creator<FinderCorneredStyle> {
            override fun createFromParcel(source: Parcel): FinderCorneredStyle {
                return FinderCorneredStyle(
                    strokeColor = GalleroColor.CREATOR.createFromParcel(source),
                    strokeWidth = source.readDouble(),
                    cornerRadius = source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<FinderCorneredStyle?> = arrayOfNulls(size)
        }

        @JvmStatic
        public fun default(): FinderCorneredStyle {
            return FinderCorneredStyle()
        }
    }

}
