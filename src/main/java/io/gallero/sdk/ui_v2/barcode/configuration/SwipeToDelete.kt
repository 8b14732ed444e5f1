/*
 * Holds the swipe-to-delete settings for list items and converts them to and from JSON, a
 * key-value map and an Android Parcel. The JSON constructor converts to a map and delegates to the
 * map constructor. Absent keys there get the same defaults as the primary constructor. The parcel
 * carries the flag as an int followed by both colors, and CREATOR reads them in that same order.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

/**
 * Represents an action triggered by swiping a list item.
 */
data class SwipeToDelete(
    /** Whether swipe to delete gesture is enabled or disabled. */
    var enabled: Boolean = true,
    /** The background color of the swipe to delete layout. */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorNegative", false),
    /** The color of the icon displayed when a list item is swiped. */
    var iconColor: GalleroColor = GalleroColor("?sbColorOnPrimary", false)
) : Parcelable {

    /**
     * Builds new GalleroColor instances, so the copy shares no color object with this one.
     */
    fun clone() = SwipeToDelete(
        enabled = enabled,
        backgroundColor = GalleroColor(backgroundColor.value),
        iconColor = GalleroColor(iconColor.value)
    )

    /**
     * The flag is stored as a JSON boolean. Each color is written through its own toJson.
     */
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject = JSONObject().apply {
        put("enabled", enabled)
        put("backgroundColor", backgroundColor.toJson())
        put("iconColor", iconColor.toJson())
    }

    /**
     * "enabled" must hold a Boolean and each color key a String. Colors read here get false as
     * their second argument, like the defaults, so a map missing "iconColor" still yields the
     * "?sbColorOnPrimary" color.
     */
    constructor(source: Map<String, Any?>) : this(
        enabled = source.enabledFrom,
        backgroundColor = source.backgroundColorFrom,
        iconColor = source.iconColorFrom
    )

    constructor(source: JSONObject) : this(source.toMap())

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SwipeToDelete> {
            // Any nonzero int reads as enabled. The two colors are read in the order writeToParcel
            // wrote them, background first.
            override fun createFromParcel(source: Parcel) = SwipeToDelete(
                enabled = source.readInt() != 0,
                backgroundColor = source.readParcelable(SwipeToDelete::class.java.classLoader)!!,
                iconColor = source.readParcelable(SwipeToDelete::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<SwipeToDelete?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = SwipeToDelete()

        // A key that is present but mapped to null fails the cast instead of falling back to true.
        private val Map<String, Any?>.enabledFrom: Boolean
            get() = if (containsKey("enabled")) this["enabled"] as Boolean
            else true

        private val Map<String, Any?>.backgroundColorFrom: GalleroColor
            get() = if (containsKey("backgroundColor"))
                GalleroColor(this["backgroundColor"] as String, false)
            else GalleroColor("?sbColorNegative", false)

        private val Map<String, Any?>.iconColorFrom: GalleroColor
            get() = if (containsKey("iconColor"))
                GalleroColor(this["iconColor"] as String, false)
            else GalleroColor("?sbColorOnPrimary", false)
    }

    override fun describeContents() = 0

    /**
     * The Boolean is written as 1 or 0 so that createFromParcel can restore it with readInt.
     * Swapping the two color writes would swap the colors when read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (enabled) 1 else 0)
        writeParcelable(backgroundColor, flags)
        writeParcelable(iconColor, flags)
    }
}
