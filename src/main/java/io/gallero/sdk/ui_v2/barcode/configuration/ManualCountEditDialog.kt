/*
 * Holds the styling for a sheet where the user changes a scanned count: its colors, title and info
 * text, update and cancel buttons, and a clear-text icon. An instance comes from parameter
 * defaults, a key-value map, a JSONObject (first turned into a map), or a Parcel. It goes out as a
 * Parcel through writeToParcel or as JSON through toJson. clone builds a separate instance from
 * rebuilt colors and each nested value's duplicate or clone. The private Parcel constructor must
 * read values in exactly the order writeToParcel writes them.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * The map constructor repeats each of these defaults, so changing a default here without changing
 * it there gives different results for an omitted key.
 */
data class ManualCountEditDialog(
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface", false),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay", false),
    var title: StyledText = StyledText(text = "Update count", color = GalleroColor("?sbColorOnSurface", false)),
    var info: StyledText = StyledText(text = "Adjust the number of items you scanned.", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
    var updateButton: ButtonConfiguration = ButtonConfiguration(
        true,
        "Update",
        background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
        foreground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false),
    ),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(
        true,
        "Cancel",
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
        foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
    ),
    var clearTextButton: IconStyle = IconStyle(
        true, GalleroColor("?sbColorOnSurfaceVariant", false)
    )
) : Parcelable {
    /**
     * Reads the eight values in the same order writeToParcel writes them. Swapping the order on
     * either side would feed a value of one type into a parameter of another. The !! throws if a
     * read value comes back null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable<GalleroColor>(ManualCountEditDialog::class.java.classLoader)!!,
        parcel.readParcelable<GalleroColor>(ManualCountEditDialog::class.java.classLoader)!!,
        parcel.readParcelable<GalleroColor>(ManualCountEditDialog::class.java.classLoader)!!,
        parcel.readParcelable<StyledText>(ManualCountEditDialog::class.java.classLoader)!!,
        parcel.readParcelable<StyledText>(ManualCountEditDialog::class.java.classLoader)!!,
        parcel.readParcelable<ButtonConfiguration>(ManualCountEditDialog::class.java.classLoader)!!,
        parcel.readParcelable<ButtonConfiguration>(ManualCountEditDialog::class.java.classLoader)!!,
        parcel.readParcelable<IconStyle>(ManualCountEditDialog::class.java.classLoader)!!
    )

    /**
     * A key that is absent falls back to the same default as the primary constructor. A key that
     * is present but holds null or the wrong type fails the cast and throws, rather than falling
     * back. For example, {"sheetColor": null} throws, while {} yields "?sbColorSurface". The three
     * colors are read as plain strings; text, buttons and the icon are read as nested maps.
     */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("sheetColor")) GalleroColor(source["sheetColor"] as String, false) else GalleroColor("?sbColorSurface", false),
        if (source.containsKey("dividerColor")) GalleroColor(source["dividerColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        if (source.containsKey("modalOverlayColor")) GalleroColor(source["modalOverlayColor"] as String, false) else GalleroColor("?sbColorModalOverlay", false),
        if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>) else StyledText(text = "Update count", color = GalleroColor("?sbColorOnSurface", false)),
        if (source.containsKey("info")) StyledText(source["info"] as Map<String, Any?>) else StyledText(text = "Adjust the number of items you scanned.", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        if (source.containsKey("updateButton")) ButtonConfiguration(source["updateButton"] as Map<String, Any?>) else ButtonConfiguration(
            true,
            "Update",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        if (source.containsKey("cancelButton")) ButtonConfiguration(source["cancelButton"] as Map<String, Any?>) else ButtonConfiguration(
            true,
            "Cancel",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false)
        ),
        if (source.containsKey("clearTextButton")) IconStyle(source["clearTextButton"] as Map<String, Any?>) else IconStyle(
            true, GalleroColor("?sbColorOnSurfaceVariant", false)
        )
    )

    /**
     * Converts the object with toMap and delegates to the map constructor, so the same defaults
     * and cast failures apply.
     */
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        // Lets Java callers write ManualCountEditDialog.default() without going through Companion.
        @JvmStatic
        fun default(): ManualCountEditDialog = ManualCountEditDialog()

        // Android looks up a Parcelable's creator as a static field named CREATOR; @JvmField
        // exposes the property as that field.
        @JvmField
        val CREATOR = object : Parcelable.Creator<ManualCountEditDialog> {
            override fun createFromParcel(parcel: Parcel): ManualCountEditDialog {
                return ManualCountEditDialog(parcel)
            }

            override fun newArray(size: Int): Array<ManualCountEditDialog?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Colors are rebuilt from their value alone. Nested objects go through their own duplicate or
     * clone, so reassigning fields on the copy leaves this instance as it was.
     */
    fun clone(): ManualCountEditDialog {
        return ManualCountEditDialog(
            GalleroColor(sheetColor.value),
            GalleroColor(dividerColor.value),
            GalleroColor(modalOverlayColor.value),
            title.duplicate(),
            info.duplicate(),
            updateButton.clone(),
            cancelButton.clone(),
            clearTextButton.clone()
        )
    }

    override fun describeContents(): Int {
        // Zero declares no special contents, such as file descriptors, for this object itself.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(sheetColor, flags)
        parcel.writeParcelable(dividerColor, flags)
        parcel.writeParcelable(modalOverlayColor, flags)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(info, flags)
        parcel.writeParcelable(updateButton, flags)
        parcel.writeParcelable(cancelButton, flags)
        parcel.writeParcelable(clearTextButton, flags)
    }

    /**
     * config is passed to the text, button and icon values but not to the colors. The keys match
     * the ones the map constructor reads.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().also { jsonObject ->
            jsonObject.put("sheetColor", sheetColor.toJson())
            jsonObject.put("dividerColor", dividerColor.toJson())
            jsonObject.put("modalOverlayColor", modalOverlayColor.toJson())
            jsonObject.put("title", title.toJson(config))
            jsonObject.put("info", info.toJson(config))
            jsonObject.put("updateButton", updateButton.toJson(config))
            jsonObject.put("cancelButton", cancelButton.toJson(config))
            jsonObject.put("clearTextButton", clearTextButton.toJson(config))
        }
    }
}
