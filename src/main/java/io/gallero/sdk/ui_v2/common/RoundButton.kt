/*
 * Holds a round button's visibility, accessibility texts and its normal and active colour pairs,
 * and converts that state to and from a key-value map or JSONObject, an Android Parcel and a
 * JSONObject. The map constructor takes each property from its key when the key is present, and
 * otherwise uses the same default as the primary constructor. The JSONObject constructor converts
 * to a map first and then delegates. writeToParcel and CREATOR must use the same field order, and
 * each colour serialises itself. clone builds new colour objects, so a copy can be edited without
 * changing the original.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class RoundButton(
    var visible: Boolean = true,
    var accessibilityDescription: String = "",
    var accessibilityState: String = "",
    var activeAccessibilityState: String = "",
    var backgroundColor: GalleroColor = GalleroColor("#0000007A", false),
    var foregroundColor: GalleroColor = GalleroColor("#FFFFFF", false),
    var activeBackgroundColor: GalleroColor = GalleroColor("#FFCE5C", false),
    var activeForegroundColor: GalleroColor = GalleroColor("#1C1B1F", false)
) : Parcelable {

    /**
     * Only absent keys get defaults. A key that is present but holds null or a value of the wrong
     * type makes the cast throw instead of falling back. For example, {"visible": false} yields an
     * invisible button with all four default colours and empty accessibility strings.
     */
    constructor(source : Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) source["accessibilityDescription"] as String else "",
        accessibilityState = if (source.containsKey("accessibilityState")) source["accessibilityState"] as String else "",
        activeAccessibilityState = if (source.containsKey("activeAccessibilityState")) source["activeAccessibilityState"] as String else "",
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("#0000007A", false),
        foregroundColor = if (source.containsKey("foregroundColor")) GalleroColor(source["foregroundColor"] as String, false) else GalleroColor("#FFFFFF", false),
        activeBackgroundColor = if (source.containsKey("activeBackgroundColor")) GalleroColor(source["activeBackgroundColor"] as String, false) else GalleroColor("#FFCE5C", false),
        activeForegroundColor = if (source.containsKey("activeForegroundColor")) GalleroColor(source["activeForegroundColor"] as String, false) else GalleroColor("#1C1B1F", false)
    )

    constructor(source : JSONObject): this(source.toMap())

    /**
     * Copies the scalar fields directly but rebuilds each colour from its value alone, so the copy
     * holds its own colour instances and does not share them with this object.
     */
    fun clone(): RoundButton =
        RoundButton(
            visible = this.visible,
            accessibilityDescription = this.accessibilityDescription,
            accessibilityState = this.accessibilityState,
            activeAccessibilityState = this.activeAccessibilityState,
            backgroundColor = GalleroColor(this.backgroundColor.value),
            foregroundColor = GalleroColor(this.foregroundColor.value),
            activeBackgroundColor = GalleroColor(this.activeBackgroundColor.value),
            activeForegroundColor = GalleroColor(this.activeForegroundColor.value)
        )

    companion object {

        @JvmField
            val CREATOR: Parcelable.Creator<RoundButton> = object : Parcelable.Creator<RoundButton> {
            // Reads in exactly the order writeToParcel writes: the visibility int, three strings,
            // then the background, foreground, active background and active foreground colours.
            // Any change to either side must be mirrored on the other.
            override fun createFromParcel(parcel: Parcel) = RoundButton(
                parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                GalleroColor.CREATOR.createFromParcel(parcel), GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel), GalleroColor.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<RoundButton>(size)
        }

        @JvmStatic
        fun default(): RoundButton = RoundButton()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Visibility is written as 1 or 0 and read back as true for any non-zero int.
        dest.writeInt(if (visible) 1 else 0)
        dest.writeString(accessibilityDescription)
        dest.writeString(accessibilityState)
        dest.writeString(activeAccessibilityState)
        backgroundColor.writeToParcel(dest, flags)
        foregroundColor.writeToParcel(dest, flags)
        activeBackgroundColor.writeToParcel(dest, flags)
        activeForegroundColor.writeToParcel(dest, flags)
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().also { jsonObject ->
            jsonObject.put("visible", visible)
            jsonObject.put("accessibilityDescription", accessibilityDescription)
            jsonObject.put("accessibilityState", accessibilityState)
            jsonObject.put("activeAccessibilityState", activeAccessibilityState)
            jsonObject.put("backgroundColor", backgroundColor.toJson())
            jsonObject.put("foregroundColor", foregroundColor.toJson())
            jsonObject.put("activeBackgroundColor", activeBackgroundColor.toJson())
            jsonObject.put("activeForegroundColor", activeForegroundColor.toJson())
        }

}
