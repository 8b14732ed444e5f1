package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject
import unnamed.ParcelCreators

/**
 * The class used to define background styles.
 */
data class BackgroundStyle(
    /**
     * Stroke color.
     */
    var strokeColor: GalleroColor = GalleroColor("#FFFFFFFF", false),

    /**
     * Fill color.
     */
    var fillColor: GalleroColor = GalleroColor("#FFFFFF30", false),

    /**
     * Stroke width.
     */
    var strokeWidth: Double = 2.0
) : Parcelable {

    /**
     * Convenience constructor to build from a dictionary.
     * @param source A dictionary containing the initializing values.
     */
    constructor(source: Map<String, Any?>) : this(
        strokeColor = if (source.containsKey("strokeColor")) {
            // Colours are read as strings; a non-string or null value under a present key throws
            // on the cast.
            GalleroColor(source["strokeColor"] as String, false)
        } else {
            GalleroColor("#FFFFFFFF", false)
        },
        fillColor = if (source.containsKey("fillColor")) {
            GalleroColor(source["fillColor"] as String, false)
        } else {
            GalleroColor("#FFFFFF30", false)
        },
        strokeWidth = if (source.containsKey("strokeWidth")) {
            (source["strokeWidth"] as Number).toDouble()
        } else {
            // A missing strokeWidth falls back to 2.0. A present value may be any Number, so an
            // Int 3 from JSON becomes 3.0.
            2.0
        }

    )

    /**
     * Convenience constructor to build from a JSON object.
     * @param json A JSON object containing the initializing values.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Copy object
     */
    fun clone(): BackgroundStyle {
        // Builds new GalleroColor objects from the stored values instead of sharing the original
        // colour instances.
        return BackgroundStyle(
            strokeColor = GalleroColor(strokeColor.value),
            fillColor = GalleroColor(fillColor.value),
            strokeWidth = strokeWidth
        )
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()

        // Keys match the map constructor, so the output round-trips through
        // BackgroundStyle(JSONObject).
        json.put("strokeColor", this.strokeColor.toJson())
        json.put("fillColor", this.fillColor.toJson())
        json.put("strokeWidth", this.strokeWidth)

        return json
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order is strokeColor, fillColor, strokeWidth; the reading side must follow the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.strokeColor.writeToParcel(dest, flags)
        this.fillColor.writeToParcel(dest, flags)
        dest.writeDouble(strokeWidth)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BackgroundStyle> = ParcelCreators(8)

        /**
         * The default BackgroundStyle values.
         * * Stroke Color: "#FFFFFF"
         * * Fill Color: "#FFFFFF" with 20% opacity
         * * Stroke Width: 2.0
         */
        @JvmStatic
        fun default(): BackgroundStyle {
            // Uses the primary constructor's defaults, the same values the map constructor falls
            // back to.
            return BackgroundStyle()
        }
    }

}
