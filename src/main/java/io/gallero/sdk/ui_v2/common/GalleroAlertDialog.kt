/*
 * Holds the look of an alert dialog: title and subtitle text, sheet, overlay and divider colors,
 * and three buttons. Defaults use theme references starting with "?" or transparent hex. It can be
 * built from a map, or from a JSONObject turned into a map, and toJson writes the same keys back.
 * writeToParcel and CREATOR must handle the eight fields in the same order, because each nested
 * creator reads its part of the parcel in turn.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * The defaults repeated in the map constructor must stay in step with these parameter defaults, so
 * that an absent key gives the same result as the no-argument constructor.
 */
data class GalleroAlertDialog(
    var title: StyledText = StyledText(text = "Title", color = GalleroColor("?sbColorOnSurface", false)),
    var subtitle: StyledText = StyledText(
        text = "Standard explanation message text.",
        color = GalleroColor("?sbColorOnSurfaceVariant", false)
    ),
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface", false),
    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay", false),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    var okButton: ButtonConfiguration = ButtonConfiguration(
        background = BackgroundStyle(
            fillColor = GalleroColor("?sbColorPrimary", false)
        )
    ),
    var actionButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("#00000000", false),
            0.0
        )
    ),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(
        visible = false,
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("#00000000", false),
            0.0
        )
    ),
) : Parcelable {

    /** Reads each entry from the map, falling back to the default value when a key is absent. */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("title")) {
            // A key that is present with a null value fails at !!, and a value of the wrong type
            // fails at the cast; only an absent key falls back to the default.
            StyledText(source["title"]!! as Map<String, Any?>)
        } else {
            StyledText(text = "Title", color = GalleroColor("?sbColorOnSurface", false))
        },
        if (source.containsKey("subtitle")) {
            StyledText(source["subtitle"]!! as Map<String, Any?>)
        } else {
            StyledText(
                text = "Standard explanation message text.",
                color = GalleroColor("?sbColorOnSurfaceVariant", false)
            )
        },
        if (source.containsKey("sheetColor")) {
            // Colors are read as RRGGBBAA and stored as AARRGGBB, so "#11223344" becomes
            // "#44112233"; toJson reverses this.
            GalleroColor(source["sheetColor"]!! as String, false)
        } else {
            GalleroColor("?sbColorSurface", false)
        },
        if (source.containsKey("modalOverlayColor")) {
            GalleroColor(source["modalOverlayColor"]!! as String, false)
        } else {
            GalleroColor("?sbColorModalOverlay", false)
        },
        if (source.containsKey("dividerColor")) {
            GalleroColor(source["dividerColor"]!! as String, false)
        } else {
            GalleroColor("?sbColorOutline", false)
        },
        if (source.containsKey("okButton")) {
            ButtonConfiguration(source["okButton"]!! as Map<String, Any?>)
        } else {
            ButtonConfiguration(
                background = BackgroundStyle(
                    fillColor = GalleroColor("?sbColorPrimary", false)
                )
            )
        },
        if (source.containsKey("actionButton")) {
            // If the map has no "actionButton" key, the action button is visible; if it has no
            // "cancelButton" key, the cancel button is hidden.
            ButtonConfiguration(source["actionButton"]!! as Map<String, Any?>)
        } else {
            ButtonConfiguration(
                visible = true,
                background = BackgroundStyle(
                    GalleroColor("#00000000", false),
                    GalleroColor("#00000000", false),
                    0.0
                )
            )
        },
        if (source.containsKey("cancelButton")) {
            ButtonConfiguration(source["cancelButton"]!! as Map<String, Any?>)
        } else {
            ButtonConfiguration(
                visible = false,
                background = BackgroundStyle(
                    GalleroColor("#00000000", false),
                    GalleroColor("#00000000", false),
                    0.0
                )
            )
        },
    )

    /**
     * This goes through the map constructor, so JSON and map input share the same defaults and
     * casts.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Colors are rebuilt from their stored ARGB value with the default isArgb, so no reordering
     * happens. The copy starts with an empty resolved-color cache.
     */
    fun clone(): GalleroAlertDialog = GalleroAlertDialog(
        title.duplicate(),
        subtitle.duplicate(),
        GalleroColor(sheetColor.value),
        GalleroColor(modalOverlayColor.value),
        GalleroColor(dividerColor.value),
        okButton.clone(),
        actionButton.clone(),
        cancelButton.clone()
    )

    /**
     * Each color is written through toJson, which gives RRGGBBAA. This output can be fed back into
     * the JSON constructor without changing the colors.
     */
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("title", title.toJson(config))
        jsonObject.put("subtitle", subtitle.toJson(config))
        jsonObject.put("sheetColor", sheetColor.toJson())
        jsonObject.put("modalOverlayColor", modalOverlayColor.toJson())
        jsonObject.put("dividerColor", dividerColor.toJson())
        jsonObject.put("okButton", okButton.toJson(config))
        jsonObject.put("actionButton", actionButton.toJson(config))
        jsonObject.put("cancelButton", cancelButton.toJson(config))
        return jsonObject
    }

    override fun describeContents(): Int = 0

    /**
     * Only the data of each nested value is written, not any cached resolved color. The order here
     * must match the reads in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        title.writeToParcel(dest, flags)
        subtitle.writeToParcel(dest, flags)
        sheetColor.writeToParcel(dest, flags)
        modalOverlayColor.writeToParcel(dest, flags)
        dividerColor.writeToParcel(dest, flags)
        okButton.writeToParcel(dest, flags)
        actionButton.writeToParcel(dest, flags)
        cancelButton.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleroAlertDialog> = object : Parcelable.Creator<GalleroAlertDialog> {
            // The arguments follow the constructor's parameter order, which is the same order
            // writeToParcel uses.
            override fun createFromParcel(parcel: Parcel) = GalleroAlertDialog(
                StyledText.CREATOR.createFromParcel(parcel), StyledText.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel), GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel), ButtonConfiguration.CREATOR.createFromParcel(parcel),
                ButtonConfiguration.CREATOR.createFromParcel(parcel), ButtonConfiguration.CREATOR.createFromParcel(parcel)
            )
            override fun newArray(size: Int) = arrayOfNulls<GalleroAlertDialog>(size)
        }

        /**
         * Each call returns a new instance with the default values, so changing one result leaves
         * other results unchanged.
         */
        @JvmStatic
        fun default(): GalleroAlertDialog = GalleroAlertDialog()
    }
}
