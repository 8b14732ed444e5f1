/*
 * Describes how a polygon is drawn (stroke and fill colors, stroke width and corner radius) and
 * converts it to and from a key/value map or JSON object, an Android Parcel and JSON output. Each
 * absent map key gets the same default the primary constructor uses. The Parcel holds the four
 * values in a fixed order with no names, so writeToParcel and CREATOR must agree. cloneStyle
 * copies the style with new color objects, and equals and hashCode compare all four fields.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class PolygonStyle(
        var strokeColor: GalleroColor = GalleroColor("#FFFFFFFF", false),
        var fillColor: GalleroColor = GalleroColor("#FFFFFF30", false),
        var strokeWidth: Double = 2.0,
        var cornerRadius: Double = 0.0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PolygonStyle> = object : Parcelable.Creator<PolygonStyle> {
            // Both colors are read by the same creator, so only their order tells them apart:
            // writing fill before stroke would silently swap them. The colors come first, then the
            // two doubles as width and then radius.
            override fun createFromParcel(parcel: Parcel) = PolygonStyle(
                GalleroColor.CREATOR.createFromParcel(parcel), GalleroColor.CREATOR.createFromParcel(parcel),
                parcel.readDouble(), parcel.readDouble()
            )
            override fun newArray(size: Int) = arrayOfNulls<PolygonStyle>(size)
        }

        @JvmStatic
        fun default(): PolygonStyle {
            return PolygonStyle()
        }
    }

    /**
     * strokeWidth and cornerRadius accept any Number, so {"strokeWidth": 3} yields 3.0. A key
     * present with a null value fails at the cast rather than falling back to the default.
     */
    constructor(source: Map<String, Any?>) : this(
            strokeColor = if (source.containsKey(("strokeColor"))) GalleroColor(source["strokeColor"] as String, false) else GalleroColor("#FFFFFFFF", false),
            fillColor = if (source.containsKey(("fillColor"))) GalleroColor(source["fillColor"] as String, false) else GalleroColor("#FFFFFF30", false),
            strokeWidth = if (source.containsKey(("strokeWidth"))) (source["strokeWidth"] as Number).toDouble() else 2.0,
            cornerRadius = if (source.containsKey(("cornerRadius"))) (source["cornerRadius"] as Number).toDouble() else 0.0
    )

    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        strokeColor.writeToParcel(dest, flags)
        fillColor.writeToParcel(dest, flags)
        dest.writeDouble(strokeWidth)
        dest.writeDouble(cornerRadius)
    }

    override fun toString(): String {
        return "PolygonStyle(" + "strokeColor=" + strokeColor + ", fillColor=" + fillColor + ", strokeWidth=" + strokeWidth + ", cornerRadius=" + cornerRadius + ")"
    }

    /**
     * Unlike PermanentViewFinderConfiguration.toJson, this writes no _type key. The output keys
     * match the names the map constructor reads.
     */
    open fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("strokeColor", strokeColor.toJson())
        json.put("fillColor", fillColor.toJson())
        json.put("strokeWidth", strokeWidth)
        json.put("cornerRadius", cornerRadius)
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as PolygonStyle

        if (strokeColor != other.strokeColor) return false
        if (fillColor != other.fillColor) return false
        // compareTo treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps equals
        // in line with the Double.hashCode values combined below.
        if (strokeWidth.compareTo(other.strokeWidth) != 0) return false
        if (cornerRadius.compareTo(other.cornerRadius) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with the usual multiply-by-31 scheme, in the same order equals
        // checks them.
        var result = strokeColor.hashCode()
        result = 31 * result + fillColor.hashCode()
        result = 31 * result + strokeWidth.hashCode()
        result = 31 * result + cornerRadius.hashCode()
        return result
    }

    /**
     * Colors are rebuilt from their value rather than shared, so the copy holds no color object of
     * the original. The doubles are copied by value.
     */
    open fun cloneStyle(): PolygonStyle {
        return PolygonStyle(
                strokeColor = GalleroColor(strokeColor.value),
                fillColor = GalleroColor(fillColor.value),
                strokeWidth = strokeWidth,
                cornerRadius = cornerRadius
        )
    }

}
