package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Badged Button is a button with a badge.
 * @property badgeBackgroundColor The background color of the badge
 * @property badgeForegroundColor The color of the badge's text and icon
 * @property visible Indicates whether the button is visible or hidden
 * @property backgroundColor The background color of the button
 * @property foregroundColor The color of the button's text and icon
 * @property activeBackgroundColor The background color of the button when it is in the active state
 * @property activeForegroundColor The color of the button's text and icon when it is in the active state
 */
data class BadgedButton(
    var badgeBackgroundColor: GalleroColor = GalleroColor("#FFFFFF", false),
    var badgeForegroundColor: GalleroColor = GalleroColor("#C8193C", false),
    var visible: Boolean = true,
    var backgroundColor: GalleroColor = GalleroColor("#0000007A", false),
    var foregroundColor: GalleroColor = GalleroColor("#FFFFFF", false),
    var activeBackgroundColor: GalleroColor = GalleroColor("#FFCE5C", false),
    var activeForegroundColor: GalleroColor = GalleroColor("#1C1B1F", false),
) : Parcelable {

    /**
     * Each key falls back to its default only when absent. A present key holding null or a value
     * of the wrong type fails the cast and throws. These defaults repeat the primary constructor's
     * and must stay identical to them.
     */
    constructor(source: Map<String, Any?>) : this(
        badgeBackgroundColor = if (source.containsKey("badgeBackgroundColor")) GalleroColor(source["badgeBackgroundColor"] as String, false) else GalleroColor("#FFFFFF", false),
        badgeForegroundColor = if (source.containsKey("badgeForegroundColor")) GalleroColor(source["badgeForegroundColor"] as String, false) else GalleroColor("#C8193C", false),
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("#0000007A", false),
        foregroundColor = if (source.containsKey("foregroundColor")) GalleroColor(source["foregroundColor"] as String, false) else GalleroColor("#FFFFFF", false),
        activeBackgroundColor = if (source.containsKey("activeBackgroundColor")) GalleroColor(source["activeBackgroundColor"] as String, false) else GalleroColor("#FFCE5C", false),
        activeForegroundColor = if (source.containsKey("activeForegroundColor")) GalleroColor(source["activeForegroundColor"] as String, false) else GalleroColor("#1C1B1F", false)
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Builds a fresh GalleroColor from each value rather than sharing the existing instances.
     * Replacing or changing a color object on the clone therefore leaves this button's colors
     * untouched.
     */
    fun clone(): BadgedButton {
        return BadgedButton(
            badgeBackgroundColor = GalleroColor(badgeBackgroundColor.value),
            badgeForegroundColor = GalleroColor(badgeForegroundColor.value),
            visible = visible,
            backgroundColor = GalleroColor(backgroundColor.value),
            foregroundColor = GalleroColor(foregroundColor.value),
            activeBackgroundColor = GalleroColor(activeBackgroundColor.value),
            activeForegroundColor = GalleroColor(activeForegroundColor.value),
        )
    }

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Key names here must match the ones the map constructor looks up. A renamed key is
        // silently replaced by its default when read back.
        val json = JSONObject()
        json.put("badgeBackgroundColor", badgeBackgroundColor.toJson())
        json.put("badgeForegroundColor", badgeForegroundColor.toJson())
        json.put("visible", visible)
        json.put("backgroundColor", backgroundColor.toJson())
        json.put("foregroundColor", foregroundColor.toJson())
        json.put("activeBackgroundColor", activeBackgroundColor.toJson())
        json.put("activeForegroundColor", activeForegroundColor.toJson())
        return json
    }

    companion object {
        /**
         * JvmStatic lets Java callers use BadgedButton.default() without going through Companion.
         */
        @JvmStatic
        fun default(): BadgedButton {
            return BadgedButton()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BadgedButton> = object : Parcelable.Creator<BadgedButton> {
            override fun createFromParcel(source: Parcel): BadgedButton {
                // The read order must mirror writeToParcel exactly: the two badge colors, the
                // visible flag, then the four button colors. Any mismatch shifts every later field
                // and corrupts the result.
                return BadgedButton(
                    badgeBackgroundColor = GalleroColor.CREATOR.createFromParcel(source),
                    badgeForegroundColor = GalleroColor.CREATOR.createFromParcel(source),
                    visible = source.readInt() != 0,
                    backgroundColor = GalleroColor.CREATOR.createFromParcel(source),
                    foregroundColor = GalleroColor.CREATOR.createFromParcel(source),
                    activeBackgroundColor = GalleroColor.CREATOR.createFromParcel(source),
                    activeForegroundColor = GalleroColor.CREATOR.createFromParcel(source),
                )
            }

            override fun newArray(size: Int): Array<BadgedButton?> {
                return arrayOfNulls<BadgedButton?>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the parcel layout CREATOR reads. Visible sits between the badge colors and the
     * button colors, so reorder both sides together or not at all.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        badgeBackgroundColor.writeToParcel(dest, flags)
        badgeForegroundColor.writeToParcel(dest, flags)
        // Written as an int because createFromParcel reads it back with readInt: 1 for true, 0 for
        // false.
        dest.writeInt(if (visible) 1 else 0)
        backgroundColor.writeToParcel(dest, flags)
        foregroundColor.writeToParcel(dest, flags)
        activeBackgroundColor.writeToParcel(dest, flags)
        activeForegroundColor.writeToParcel(dest, flags)
    }
}
