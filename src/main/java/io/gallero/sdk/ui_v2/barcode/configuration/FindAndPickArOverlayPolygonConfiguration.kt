/*
 * Holds the on-off flag and three polygon styles for the partially scanned, rejected and completed
 * states of an AR overlay. The class converts them to and from a map or JSONObject, makes a copy,
 * and moves them through an Android Parcel. The map constructor falls back to the same defaults
 * that the primary constructor declares, so a change to one set of defaults must be repeated in
 * the other. writeToParcel and CREATOR must keep the same field order: the flag first, then
 * partiallyScanned, rejected and completed.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

data class FindAndPickArOverlayPolygonConfiguration(
    /**
     * Defines whether to show the polygon
     */
    var visible: Boolean = true,

    /**
     * Defines the style of the polygon when the barcode is partially scanned
     */
    var partiallyScanned: PolygonStyle = PolygonStyle(
        GalleroColor("?sbColorWarning", false),
        GalleroColor("#00000000", false),
        3.0,
        5.0,
    ),

    /**
     * Defines the style of the polygon when the barcode is rejected
     */
    var rejected: PolygonStyle = PolygonStyle(
        GalleroColor("?sbColorSurface", false),
        GalleroColor("#00000000", false),
        3.0,
        5.0,
    ),

    /**
     * Defines the style of the polygon when the barcode has been successfully scanned completely
     */
    var completed: PolygonStyle = PolygonStyle(
        GalleroColor("?sbColorPositive", false),
        GalleroColor("#00000000", false),
        3.0,
        5.0,
    ),
) : Parcelable {

    /**
     * A key that is absent gets its default, but a key that is present is cast directly, so a null
     * or wrongly typed value there throws instead of falling back.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        partiallyScanned = if (source.containsKey("partiallyScanned")) {
            // The nested map is handed, through an unchecked cast, to PolygonStyle's own map
            // constructor, which reads the style's fields.
            PolygonStyle(source["partiallyScanned"] as Map<String, Any?>)
        } else {
            // This fallback repeats the primary constructor's default for partiallyScanned, so an
            // empty map gives the same result as default().
            PolygonStyle(
                GalleroColor("?sbColorWarning", false),
                GalleroColor("#00000000", false),
                3.0,
                5.0,
            )
        },
        rejected = if (source.containsKey("rejected")) {
            PolygonStyle(source["rejected"] as Map<String, Any?>)
        } else {
            PolygonStyle(
                GalleroColor("?sbColorSurface", false),
                GalleroColor("#00000000", false),
                3.0,
                5.0,
            )
        },
        completed = if (source.containsKey("completed")) {
            PolygonStyle(source["completed"] as Map<String, Any?>)
        } else {
            PolygonStyle(
                GalleroColor("?sbColorPositive", false),
                GalleroColor("#00000000", false),
                3.0,
                5.0,
            )
        },
    )

    /**
     * A JSONObject is turned into a map first, so JSON input follows the same key and default
     * rules as map input.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Each style goes through cloneStyle instead of being passed on as the same reference, which
     * the data class's copy() would do.
     */
    fun clone(): FindAndPickArOverlayPolygonConfiguration {
        return FindAndPickArOverlayPolygonConfiguration(
            visible = visible,
            partiallyScanned = partiallyScanned.cloneStyle(),
            rejected = rejected.cloneStyle(),
            completed = completed.cloneStyle(),
        )
    }

    /**
     * The config is passed unchanged to every nested style. The keys match those the map
     * constructor reads, so this output can be parsed back into an equal setup.
     */
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default(),
    ): JSONObject {
        val json = JSONObject()
        json.put("visible", visible)
        json.put("partiallyScanned", partiallyScanned.toJson(config))
        json.put("rejected", rejected.toJson(config))
        json.put("completed", completed.toJson(config))

        return json
    }

    companion object {
        @JvmStatic
        fun default() =
            FindAndPickArOverlayPolygonConfiguration()

        @JvmField
        val CREATOR = object : Parcelable.Creator<FindAndPickArOverlayPolygonConfiguration> {
            // The fields are read in the order writeToParcel wrote them. The !! holds for parcels
            // written by this class, because all three styles are non-null properties.
            override fun createFromParcel(parcel: Parcel): FindAndPickArOverlayPolygonConfiguration {
                return FindAndPickArOverlayPolygonConfiguration(
                    parcel.readInt() != 0,
                    parcel.readParcelable<PolygonStyle>(FindAndPickArOverlayPolygonConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable<PolygonStyle>(FindAndPickArOverlayPolygonConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable<PolygonStyle>(FindAndPickArOverlayPolygonConfiguration::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<FindAndPickArOverlayPolygonConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel is given the Boolean as an int: 1 for true and 0 for false.
        dest.writeInt(if (visible) 1 else 0)
        dest.writeParcelable(partiallyScanned, flags)
        dest.writeParcelable(rejected, flags)
        dest.writeParcelable(completed, flags)
    }
}
