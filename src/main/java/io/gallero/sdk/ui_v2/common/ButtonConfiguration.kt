/*
 * Holds the visibility, text, accessibility description, and background and foreground styles of a
 * UI button. It converts to and from a map or JSONObject, an Android Parcel, and JSON. Missing map
 * keys take the constructor defaults. Parceling writes and reads the five fields in one fixed
 * order and hands the nested styles to their own parcel methods, while clone rebuilds the object
 * with separately cloned styles.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/** Configuration for the various buttons in the UI. */
data class ButtonConfiguration(
    /** Show / hide this button */
    var visible: Boolean = true,
    /** Button text (if available). */
    var text: String = "",
    /** Button accessibility description. */
    var accessibilityDescription: String = "",
    /** Background style */
    var background: BackgroundStyle = BackgroundStyle(),
    /** Foreground style */
    var foreground: ForegroundStyle = ForegroundStyle(),
) : Parcelable {
    /**
     * Only an absent key triggers a default. A present key holding null or the wrong type, such as
     * visible given as a string, fails at the cast.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) { source["visible"] as Boolean } else { true },
        text = if (source.containsKey("text")) { source["text"] as String } else { "" },
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) { source["accessibilityDescription"] as String } else { "" },
        background = if (source.containsKey("background")) { BackgroundStyle(source["background"] as Map<String, Any?>) } else { BackgroundStyle() },
        foreground = if (source.containsKey("foreground")) { ForegroundStyle(source["foreground"] as Map<String, Any?>) } else { ForegroundStyle() }
    )

    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any?>)

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ButtonConfiguration> = object : Parcelable.Creator<ButtonConfiguration> {
            // Mirrors writeToParcel: an int for visible, two strings, then background and
            // foreground. The !! relies on writeToParcel never writing a null string, which holds
            // because text and accessibilityDescription are non-null.
            override fun createFromParcel(parcel: Parcel): ButtonConfiguration = ButtonConfiguration(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                BackgroundStyle.CREATOR.createFromParcel(parcel),
                ForegroundStyle.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int): Array<ButtonConfiguration?> = arrayOfNulls(size)
        }
        @JvmStatic
        fun default() = ButtonConfiguration()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (visible) 1 else 0)
        dest.writeString(text)
        dest.writeString(accessibilityDescription)
        background.writeToParcel(dest, flags)
        foreground.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("visible", visible)
            put("text", text)
            put("accessibilityDescription", accessibilityDescription)
            put("background", background.toJson(config))
            put("foreground", foreground.toJson(config))
        }

    /**
     * Strings are immutable and passed through as they are. Background and foreground go through
     * their own clone calls rather than being shared, as copy() would share them.
     */
    fun clone() = ButtonConfiguration(visible, text, accessibilityDescription, background.clone(), foreground.clone())
}
