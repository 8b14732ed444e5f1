/*
 * Holds the top bar settings (title, bar and status bar modes, background colour and cancel
 * button) and moves them between a string-keyed map or JSONObject, JSON output and an Android
 * Parcel. Every input source falls back to the same defaults as the primary constructor when a key
 * is absent, so a partial map still yields a complete object. clone gets new nested values from
 * their own duplicate and clone calls and shares only the enum modes.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject
import unnamed.ParcelCreator
import unnamed.StatusBarMode
import unnamed.TopBarMode

data class TopBarConfiguration(
    var title: StyledText = StyledText(
        false,
        "Scan Item",
        GalleroColor("?sbColorOnPrimary", false),
    ),
    var mode: TopBarMode = TopBarMode.SOLID,
    var statusBarMode: StatusBarMode = StatusBarMode.LIGHT,
    var backgroundColor: GalleroColor = GalleroColor("?sbColorPrimary", false),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(
        text = "Cancel",
        background = BackgroundStyle(
            strokeColor = GalleroColor("#00000000", false),
            fillColor = GalleroColor("#00000000", false),
            strokeWidth = 0.0,
        ),
        foreground = ForegroundStyle(
            color = GalleroColor("?sbColorOnPrimary", false),
        ),
    ),
) : Parcelable {
    companion object {
        // Shared parcel creator, selected by type index
        @JvmField
        val CREATOR: Parcelable.Creator<TopBarConfiguration> = ParcelCreator(6)

        @JvmStatic
        fun default() = TopBarConfiguration()
    }

    /**
     * An absent key takes the default, but a key present with a null value fails at !! and a value
     * of the wrong type fails the cast, so {"mode": null} throws rather than giving SOLID.
     */
    constructor(source: Map<String, Any?>) : this(
        title = when {
            source.containsKey("title") -> StyledText(source["title"]!! as Map<String, Any?>)
            else -> StyledText(
                false,
                "Scan Item",
                GalleroColor("?sbColorOnPrimary", false),
            )
        },
        mode = when {
            // valueOf needs the exact constant name, so any other string throws
            // IllegalArgumentException.
            source.containsKey("mode") -> TopBarMode.valueOf(source["mode"]!! as String)
            else -> TopBarMode.SOLID
        },
        statusBarMode = when {
            source.containsKey("statusBarMode") -> StatusBarMode.valueOf(source["statusBarMode"]!! as String)
            else -> StatusBarMode.LIGHT
        },
        backgroundColor = when {
            // The colour arrives as a plain string and is built with false, as every default
            // colour here is.
            source.containsKey("backgroundColor") -> GalleroColor(source["backgroundColor"]!! as String, false)
            else -> GalleroColor("?sbColorPrimary", false)
        },
        cancelButton = when {
            source.containsKey("cancelButton") -> ButtonConfiguration(source["cancelButton"]!! as Map<String, Any?>)
            else -> ButtonConfiguration(
                text = "Cancel",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#00000000", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 0.0,
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorOnPrimary", false),
                ),
            )
        },
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun clone(): TopBarConfiguration = TopBarConfiguration(
        title = title.duplicate(),
        mode = mode,
        statusBarMode = statusBarMode,
        backgroundColor = GalleroColor(backgroundColor.value),
        cancelButton = cancelButton.clone(),
    )

    /**
     * Key names match those the Map constructor reads, and config reaches only the title and the
     * cancel button.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("title", title.toJson(config))
        put("mode", mode.toJson())
        put("statusBarMode", statusBarMode.toJson())
        put("backgroundColor", backgroundColor.toJson())
        put("cancelButton", cancelButton.toJson(config))
    }

    override fun describeContents(): Int = 0

    /**
     * Parcel data is read back in the order it was written, so these five writes must keep this
     * sequence; both modes go out as constant names, not ordinals.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        dest.writeString(mode.name)
        dest.writeString(statusBarMode.name)
        backgroundColor.writeToParcel(dest, flags)
        cancelButton.writeToParcel(dest, flags)
    }
}
