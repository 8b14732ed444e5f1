/*
 * Holds the badge styles for the partially scanned, rejected and completed states of
 * find-and-pick. Each style is built from a flag, a BackgroundStyle with two colors and a number,
 * and a color. The class builds the styles from a map or JSONObject, writes them back to JSON,
 * copies them, and moves them through an Android Parcel. The map constructor's fallbacks repeat
 * the primary constructor's defaults, so the two sets must change together. The three states share
 * their first color and last color and differ only in the second background color: warning,
 * negative or positive.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

data class FindAndPickBadgeConfiguration(
    /**
     * Defines the BadgeStyle for the partially scanned state
     */
    var partiallyScanned: BadgeStyle = BadgeStyle(
        true,
        BackgroundStyle(
            GalleroColor("#FFFFFF30", false),
            GalleroColor("?sbColorWarning", false),
            0.0,
        ),
        GalleroColor("?sbColorOnSurface", false),
    ),

    /**
     * Defines the BadgeStyle for the rejected state
     */
    var rejected: BadgeStyle = BadgeStyle(
        true,
        BackgroundStyle(
            GalleroColor("#FFFFFF30", false),
            GalleroColor("?sbColorNegative", false),
            0.0,
        ),
        GalleroColor("?sbColorOnSurface", false),
    ),

    /**
     * Defines the BadgeStyle for the completed state
     */
    var completed: BadgeStyle = BadgeStyle(
        true,
        BackgroundStyle(
            GalleroColor("#FFFFFF30", false),
            GalleroColor("?sbColorPositive", false),
            0.0,
        ),
        GalleroColor("?sbColorOnSurface", false),
    ),
) : Parcelable {

    /**
     * A missing key gets its default. A key that is present must hold a map, because a null value
     * fails the cast instead of falling back.
     */
    constructor(source: Map<String, Any?>) : this(
        partiallyScanned = if (source.containsKey("partiallyScanned")) {
            // The nested map goes straight to BadgeStyle's map constructor, which decides how its
            // own missing fields are handled.
            BadgeStyle(source["partiallyScanned"] as Map<String, Any?>)
        } else {
            // This fallback is the same as the primary constructor's default for partiallyScanned,
            // so {} and default() produce equal objects.
            BadgeStyle(
                true,
                BackgroundStyle(
                    GalleroColor("#FFFFFF30", false),
                    GalleroColor("?sbColorWarning", false),
                    0.0,
                ),
                GalleroColor("?sbColorOnSurface", false),
            )
        },
        rejected = if (source.containsKey("rejected")) {
            BadgeStyle(source["rejected"] as Map<String, Any?>)
        } else {
            BadgeStyle(
                true,
                BackgroundStyle(
                    GalleroColor("#FFFFFF30", false),
                    GalleroColor("?sbColorNegative", false),
                    0.0,
                ),
                GalleroColor("?sbColorOnSurface", false),
            )
        },
        completed = if (source.containsKey("completed")) {
            BadgeStyle(source["completed"] as Map<String, Any?>)
        } else {
            BadgeStyle(
                true,
                BackgroundStyle(
                    GalleroColor("#FFFFFF30", false),
                    GalleroColor("?sbColorPositive", false),
                    0.0,
                ),
                GalleroColor("?sbColorOnSurface", false),
            )
        },
    )

    /**
     * JSON input is turned into a map and then follows the map constructor's key-by-key fallback
     * rules.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Each badge style is rebuilt through its own clone() instead of being shared by reference, as
     * the data class's copy() would share it.
     */
    fun clone() = FindAndPickBadgeConfiguration(
        partiallyScanned = partiallyScanned.clone(),
        rejected = rejected.clone(),
        completed = completed.clone(),
    )

    /**
     * The config is passed down to every BadgeStyle. The output keys are the ones the map
     * constructor looks for, so the JSON can be read back.
     */
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default(),
    ): JSONObject {
        val json = JSONObject()
        json.put("partiallyScanned", partiallyScanned.toJson(config))
        json.put("rejected", rejected.toJson(config))
        json.put("completed", completed.toJson(config))

        return json
    }

    companion object {
        @JvmStatic
        fun default() = FindAndPickBadgeConfiguration()

        @JvmField
        val CREATOR = object : Parcelable.Creator<FindAndPickBadgeConfiguration> {
            // The three styles are read in the same order writeToParcel wrote them. The !! cannot
            // fail for parcels this class wrote, because none of the properties can be null.
            override fun createFromParcel(parcel: Parcel): FindAndPickBadgeConfiguration {
                return FindAndPickBadgeConfiguration(
                    parcel.readParcelable<BadgeStyle>(FindAndPickBadgeConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable<BadgeStyle>(FindAndPickBadgeConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable<BadgeStyle>(FindAndPickBadgeConfiguration::class.java.classLoader)!!,
                )
            }

            override fun newArray(size: Int): Array<FindAndPickBadgeConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This order fixes the parcel layout. Reordering these lines without reordering
        // createFromParcel would assign each style to the wrong state.
        dest.writeParcelable(partiallyScanned, flags)
        dest.writeParcelable(rejected, flags)
        dest.writeParcelable(completed, flags)
    }
}
