/*
 * Holds the flash, zoom and flip-camera RoundButton settings and converts them between objects,
 * maps, JSON and Parcels. A configuration comes from defaults, from a map whose missing keys fall
 * back to those same defaults, or from a JSONObject via toMap(). toJson writes back under the same
 * three keys. writeToParcel writes the buttons in a fixed order that the CREATOR's reading must
 * follow.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject
import unnamed.ParcelCreators

/**
 * The configuration for the action bar.
 */
data class ActionBarConfiguration(
    /**
     * Flash button
     */
    var flashButton: RoundButton = RoundButton(
        visible = true,
        accessibilityDescription = "?accessibilityDescriptionFlashButton",
        accessibilityState = "?accessibilityStateFlashOffButton",
        activeAccessibilityState = "?accessibilityStateFlashOnButton",
        backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
        foregroundColor = GalleroColor("?sbColorOnPrimary", false),
        activeBackgroundColor = GalleroColor("?sbColorWarning", false),
        activeForegroundColor = GalleroColor("#1C1B1F", false),
    ),

    /**
     * Zoom button
     */
    var zoomButton: RoundButton = RoundButton(
        visible = true,
        accessibilityDescription = "?accessibilityDescriptionZoomButton",
        backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
        foregroundColor = GalleroColor("?sbColorOnPrimary", false),
        activeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
        activeForegroundColor = GalleroColor("?sbColorOnPrimary", false),
    ),

    /**
     * Flip camera button
     */
    var flipCameraButton: RoundButton = RoundButton(
        visible = true,
        accessibilityDescription = "?accessibilityDescriptionFlipCameraButton",
        accessibilityState = "?accessibilityStateFlipCameraBackButton",
        activeAccessibilityState = "?accessibilityStateFlipCameraFrontButton",
        backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
        foregroundColor = GalleroColor("?sbColorOnPrimary", false),
        activeBackgroundColor = GalleroColor("?sbColorWarning", false),
        activeForegroundColor = GalleroColor("#1C1B1F", false)
    )
) : Parcelable {

    // Each key is checked on its own, so a map holding only "zoomButton" keeps the default flash
    // and flip buttons. A key that is present must hold a Map. A null or other value makes the
    // cast throw instead of falling back to the default.
    constructor(source: Map<String, Any?>) : this(
        flashButton = if (source.containsKey("flashButton")) {
            RoundButton(source["flashButton"] as Map<String, Any?>)
        } else {
            // This repeats the primary constructor's flashButton default, so an absent key yields
            // the same button as ActionBarConfiguration(). Keep both copies identical when
            // changing either.
            RoundButton(
                visible = true,
                accessibilityDescription = "?accessibilityDescriptionFlashButton",
                accessibilityState = "?accessibilityStateFlashOffButton",
                activeAccessibilityState = "?accessibilityStateFlashOnButton",
                backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                activeBackgroundColor = GalleroColor("?sbColorWarning", false),
                activeForegroundColor = GalleroColor("#1C1B1F", false)
            )
        },
        zoomButton = if (source.containsKey("zoomButton")) {
            RoundButton(source["zoomButton"] as Map<String, Any?>)
        } else {
            // The zoom default sets no accessibility states and uses the same colours when active
            // and inactive.
            RoundButton(
                visible = true,
                accessibilityDescription = "?accessibilityDescriptionZoomButton",
                backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                activeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                activeForegroundColor = GalleroColor("?sbColorOnPrimary", false)
            )
        },
        flipCameraButton = if (source.containsKey("flipCameraButton")) {
            RoundButton(source["flipCameraButton"] as Map<String, Any?>)
        } else {
            RoundButton(
                visible = true,
                accessibilityDescription = "?accessibilityDescriptionFlipCameraButton",
                accessibilityState = "?accessibilityStateFlipCameraBackButton",
                activeAccessibilityState = "?accessibilityStateFlipCameraFrontButton",
                backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                activeBackgroundColor = GalleroColor("?sbColorWarning", false),
                activeForegroundColor = GalleroColor("#1C1B1F", false)
            )
        }
    )

    // Goes through the map constructor, so JSON with absent keys gets the same defaults.
    constructor(json: JSONObject) : this(json.toMap())

    // The data-class copy() would reuse the same RoundButton references; this passes each button
    // through its own clone() instead.
    fun clone(): ActionBarConfiguration {
        return ActionBarConfiguration(
            flashButton = this.flashButton.clone(),
            zoomButton = this.zoomButton.clone(),
            flipCameraButton = this.flipCameraButton.clone()
        )
    }

    // Uses exactly the keys the map constructor reads and forwards config to every button's
    // toJson.
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("flashButton", this.flashButton.toJson(config))
        json.put("zoomButton", this.zoomButton.toJson(config))
        json.put("flipCameraButton", this.flipCameraButton.toJson(config))

        return json
    }

    // Zero means no special contents, such as file descriptors, are flagged.
    override fun describeContents(): Int {
        return 0
    }

    // Each button writes itself with no key tags, so flash, zoom, flip is the order a reader must
    // consume. Reordering these calls breaks unparcelling.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        flashButton.writeToParcel(dest, flags)
        zoomButton.writeToParcel(dest, flags)
        flipCameraButton.writeToParcel(dest, flags)
    }

    companion object {
        /**
         * Reading a parcel back is done by this ParcelCreators instance, which has to stay in step
         * with writeToParcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<ActionBarConfiguration> = ParcelCreators(1)

        /**
         * @return The default action bar configuration.
         */
        @JvmStatic
        fun default(): ActionBarConfiguration = ActionBarConfiguration()
    }
}
