/*
 * Holds the visibility, title, accessibility description and styles of a bar button. It converts
 * between three forms: a map or JSONObject read with a default for each key, an Android Parcel,
 * and a JSONObject written by toJson. Parceling writes and reads the five fields in one fixed
 * order and hands the nested styles to their own parcel methods. clone builds a new instance and
 * passes each nested style through its own copy call.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.parcelableCreator
import org.json.JSONObject

/** Configuration for a bar button. */
data class BarButtonConfiguration(
    /** Show / hide this button */
    var visible: Boolean = true,
    /** Button title (if available). */
    var title: StyledText = StyledText(),
    /** Button accessibility description. */
    var accessibilityDescription: String = "",
    /** Background style */
    var background: BackgroundStyle = BackgroundStyle(),
    /** Icon style */
    var icon: IconStyle = IconStyle(),
) : Parcelable {
    /**
     * A missing key falls back to the default. A key that is present but holds null or a value of
     * another type makes its cast throw instead.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) { source["visible"] as Boolean } else { true },
        title = if (source.containsKey("title")) { StyledText(source["title"] as Map<String, Any?>) } else { StyledText() },
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) { source["accessibilityDescription"] as String } else { "" },
        background = if (source.containsKey("background")) { BackgroundStyle(source["background"] as Map<String, Any?>) } else { BackgroundStyle() },
        icon = if (source.containsKey("icon")) { IconStyle(source["icon"] as Map<String, Any?>) } else { IconStyle() }
    )

    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any?>)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BarButtonConfiguration> = object : Parcelable.Creator<BarButtonConfiguration> {
            // Reads the fields in exactly the order writeToParcel writes them: visible as an int
            // where any nonzero value means true, then title, description, background and icon.
            // Reordering either side shifts every later read onto the wrong data.
            override fun createFromParcel(parcel: Parcel): BarButtonConfiguration = BarButtonConfiguration(
                parcel.readInt() != 0,
                StyledText.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                BackgroundStyle.CREATOR.createFromParcel(parcel),
                parcelableCreator<IconStyle>().createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<BarButtonConfiguration?> = arrayOfNulls(size)
        }
        @JvmStatic
        fun default() = BarButtonConfiguration()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (visible) 1 else 0)
        title.writeToParcel(dest, flags)
        dest.writeString(accessibilityDescription)
        background.writeToParcel(dest, flags)
        icon.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0
    /**
     * Writes the same keys that the map constructor reads, and passes config down to each nested
     * style's toJson.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("visible", visible)
            put("title", title.toJson(config))
            put("accessibilityDescription", accessibilityDescription)
            put("background", background.toJson(config))
            put("icon", icon.toJson(config))
        }

    /**
     * The generated copy() would reuse the nested style objects, so each one goes through its own
     * duplicate or clone call instead.
     */
    fun clone() = BarButtonConfiguration(visible, title.duplicate(), accessibilityDescription, background.clone(), icon.clone())

}
