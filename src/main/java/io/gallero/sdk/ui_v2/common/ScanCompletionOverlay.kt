/*
 * Holds an overlay's settings: a styled message, an icon colour, a background colour and a
 * timeout. They can be built from a map or JSONObject, written to and read from an Android Parcel,
 * and turned into a JSONObject. Absent map keys fall back to the primary-constructor defaults, and
 * the message is a nested StyledText built from its own map. The parcel layout is the StyledText
 * first, then the icon colour, the background colour and the timeout int, and CREATOR reads in
 * that order.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class ScanCompletionOverlay(
    var message: StyledText = StyledText(text = "?completionOverlaySuccessMessage", color = GalleroColor("?sbColorOnPrimary", false)),
    var iconColor: GalleroColor = GalleroColor("?sbColorOnPrimary", false),
    var overlayBackgroundColor: GalleroColor = GalleroColor("?sbColorSurfaceHigh", false),
    var timeout: Int = 1000
) : Parcelable {

    /**
     * The message value must already be a Map, not a JSONObject or a string. timeout accepts any
     * Number, so 1500.0 from parsed JSON becomes 1500 through toInt. A key that is present with a
     * null value throws instead of taking the default.
     */
    constructor(source : Map<String, Any?>) : this(
        message = if (source.containsKey("message")) StyledText(source["message"] as Map<String, Any?>) else StyledText(text = "?completionOverlaySuccessMessage", color = GalleroColor("?sbColorOnPrimary", false)),
        iconColor = if (source.containsKey("iconColor")) GalleroColor(source["iconColor"] as String, false) else GalleroColor("?sbColorOnPrimary", false),
        overlayBackgroundColor = if (source.containsKey("overlayBackgroundColor")) GalleroColor(source["overlayBackgroundColor"] as String, false) else GalleroColor("?sbColorSurfaceHigh", false),
        timeout = if (source.containsKey("timeout")) (source["timeout"] as Number).toInt() else 1000
    )

    constructor(source : JSONObject): this(source.toMap())


    /**
     * Duplicates the message and rebuilds both colours from their values, so edits to the clone do
     * not reach this object's nested values.
     */
    fun clone(): ScanCompletionOverlay =
        ScanCompletionOverlay(
            message = this.message.duplicate(),
            iconColor = GalleroColor(this.iconColor.value),
            overlayBackgroundColor = GalleroColor(this.overlayBackgroundColor.value),
            timeout = this.timeout
        )


    companion object {

        @JvmField
            val CREATOR: Parcelable.Creator<ScanCompletionOverlay> = object : Parcelable.Creator<ScanCompletionOverlay> {
                override fun createFromParcel(parcel: Parcel) = ScanCompletionOverlay(
                    StyledText.CREATOR.createFromParcel(parcel), GalleroColor.CREATOR.createFromParcel(parcel),
                    GalleroColor.CREATOR.createFromParcel(parcel), parcel.readInt()
                )
                override fun newArray(size: Int) = arrayOfNulls<ScanCompletionOverlay>(size)
            }

        @JvmStatic
        fun default(): ScanCompletionOverlay = ScanCompletionOverlay()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        message.writeToParcel(dest, flags)
        iconColor.writeToParcel(dest, flags)
        overlayBackgroundColor.writeToParcel(dest, flags)
        // timeout is written last, as a plain int, to match the final readInt in CREATOR.
        dest.writeInt(timeout)
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().also { jsonObject ->
            jsonObject.put("message", message.toJson(config))
            jsonObject.put("iconColor", iconColor.toJson())
            jsonObject.put("overlayBackgroundColor", overlayBackgroundColor.toJson())
            jsonObject.put("timeout", timeout)
        }
}
