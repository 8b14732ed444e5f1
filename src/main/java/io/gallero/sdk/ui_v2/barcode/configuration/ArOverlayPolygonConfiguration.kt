/*
 * Holds how detected barcodes are outlined in the AR overlay: an on/off flag, one polygon style
 * for deselected barcodes and one for selected barcodes. It converts these settings from a map or
 * JSONObject, to JSON, and to and from a Parcel. Missing map keys and the no-argument constructor
 * give the same defaults, and writeToParcel and CREATOR must keep the same field order.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

/**
 * The data class's copy() shares the two PolygonStyle objects, whereas clone() passes each one
 * through cloneStyle.
 */
data class ArOverlayPolygonConfiguration(

    /**
     * Indicates whether the highlighting of detected barcodes is visible.
     */
    var visible: Boolean = true,


    /**
     * Specifies the style that will be applied to barcodes when they are not selected.
     */
    var deselected: PolygonStyle = PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("#00000000", false), 2.0, 2.0),

    /**
     * Specifies the style that will be applied to barcodes when they are selected.
     */
    var selected: PolygonStyle = PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("#00000000", false), 2.0, 2.0)
) : Parcelable {
    /**
     * A missing key keeps the default, but a present key with a null or wrongly typed value makes
     * the cast throw.
     */
    constructor(source: Map<String, Any?>): this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        deselected = if (source.containsKey("deselected")) PolygonStyle(source["deselected"] as Map<String, Any?>) else PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("#00000000", false), 2.0, 2.0),
        selected = if (source.containsKey("selected")) PolygonStyle(source["selected"] as Map<String, Any?>) else PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("#00000000", false), 2.0, 2.0)
    )
    constructor(json: JSONObject): this(json.toMap())

    /** Returns a deep copy of this configuration. */
    fun clone(): ArOverlayPolygonConfiguration {
        // Passes each style through cloneStyle rather than reusing this instance's style objects.
        return ArOverlayPolygonConfiguration(visible, deselected.cloneStyle(), selected.cloneStyle())
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("visible", visible)
            put("deselected", deselected.toJson(config))
            put("selected", selected.toJson(config))
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (this.visible)  1 else 0)
        // Each style is written with its class name via writeParcelable, and deselected comes
        // before selected to match the two readParcelable calls in CREATOR.
        dest.writeParcelable(this.deselected, flags)
        dest.writeParcelable(this.selected, flags)
    }

    companion object {

        @JvmStatic
        fun default(): ArOverlayPolygonConfiguration {
            return ArOverlayPolygonConfiguration()
        }

        @JvmField val CREATOR = object : Parcelable.Creator<ArOverlayPolygonConfiguration> {
            override fun createFromParcel(parcel: Parcel) : ArOverlayPolygonConfiguration {
                return ArOverlayPolygonConfiguration(
                    parcel.readInt().let { it != 0 },
                    parcel.readParcelable(ArOverlayPolygonConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(ArOverlayPolygonConfiguration::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<ArOverlayPolygonConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
