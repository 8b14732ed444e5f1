/*
 * Holds the look of a sheet of scanned barcodes (colors, texts, buttons, the empty-list
 * placeholder and swipe-to-delete) as mutable properties, and converts them between three forms: a
 * key/value map or JSON object, an Android Parcel, and a separate copy. Every default is written
 * out twice, once in the primary constructor and once in the map constructor, so a default changed
 * in one place must be changed in the other. Writing to a Parcel and reading from it must handle
 * the fields in exactly the same order. The toJson keys match the keys the map constructor looks
 * for.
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
 * Every property is a var with a default, so SheetContent() gives a complete configuration and
 * callers change single fields afterwards; the "%d" in the default title is left as literal text,
 * because nothing in this class formats it.
 */
data class SheetContent(

    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface", false),

    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),

    var manualCountChangeEnabled: Boolean = true,

    var manualCountOutlineColor: GalleroColor = GalleroColor("?sbColorOutline", false),

    var manualCountChangeColor: GalleroColor = GalleroColor("?sbColorPrimary", false),

    var title: StyledText = StyledText(text = "%d items", color = GalleroColor("?sbColorOnSurface", false)),

    var clearAllButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "Clear all",
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
        foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
    ),

    var barcodeItemTitle: StyledText = StyledText(
        true,
        "BARCODE_TITLE",
        GalleroColor("?sbColorOnSurface", false),
        false
    ),

    var barcodeItemSubtitle: StyledText = StyledText(
        text = "BARCODE_SUBTITLE",
        color = GalleroColor("?sbColorOnSurfaceVariant", false)
    ),

    var barcodeItemImageVisible: Boolean = true,

    var submitButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "Submit",
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
        foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
    ),

    var startScanningButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "Start scanning",
        background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
        foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
    ),

    var placeholderTitle: StyledText = StyledText(
        text = "No barcodes here!",
        color = GalleroColor("?sbColorOnSurface", false)
    ),

    var placeholderSubtitle: StyledText = StyledText(
        text = "The barcode list is currently empty. Close this sheet and scan your items to add them.",
        color = GalleroColor("?sbColorOnSurfaceVariant", false)
    ),

    var placeholderIconBackground: GalleroColor = GalleroColor("?sbColorOutline", false),

    var placeholderIcon: IconStyle = IconStyle(true, GalleroColor("?sbColorOnSurface", false)),

    var swipeToDelete: SwipeToDelete = SwipeToDelete(
        true,
        GalleroColor("?sbColorNegative", false),
        GalleroColor("?sbColorOnPrimary", false)
    )

) : Parcelable {

    // Delegates to the map constructor, which casts nested entries to Map<String, Any?>, so this
    // path depends on toMap turning nested JSON objects into maps.
    constructor(json: JSONObject) : this(json.toMap())

    // Each key is looked up on its own: if present, its value is cast and wrapped, and if absent,
    // the primary constructor's default is rebuilt here. For example, {"sheetColor": "#FF0000"}
    // gives sheetColor = GalleroColor("#FF0000", false) and defaults for the other sixteen fields.
    // Unknown keys are ignored. The check is containsKey, not a null check, so a key present with
    // a null value, or a value of the wrong type (such as "true" as a string for a Boolean), makes
    // the cast throw. Arguments are positional and must keep the primary constructor's order.
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("sheetColor")) GalleroColor(source["sheetColor"] as String, false) else GalleroColor("?sbColorSurface", false),
        if (source.containsKey("dividerColor")) GalleroColor(source["dividerColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        if (source.containsKey("manualCountChangeEnabled")) source["manualCountChangeEnabled"] as Boolean else true,
        if (source.containsKey("manualCountOutlineColor")) GalleroColor(source["manualCountOutlineColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        if (source.containsKey("manualCountChangeColor")) GalleroColor(source["manualCountChangeColor"] as String, false) else GalleroColor("?sbColorPrimary", false),
        if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>) else StyledText(text = "%d items", color = GalleroColor("?sbColorOnSurface", false)),
        if (source.containsKey("clearAllButton")) ButtonConfiguration(source["clearAllButton"] as Map<String, Any?>) else ButtonConfiguration(
            visible = true,
            text = "Clear all",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
        ),
        if (source.containsKey("barcodeItemTitle")) StyledText(source["barcodeItemTitle"] as Map<String, Any?>) else StyledText(
            true,
            "BARCODE_TITLE",
            GalleroColor("?sbColorOnSurface", false),
            false
        ),
        if (source.containsKey("barcodeItemSubtitle")) StyledText(source["barcodeItemSubtitle"] as Map<String, Any?>) else StyledText(
            text = "BARCODE_SUBTITLE",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        if (source.containsKey("barcodeItemImageVisible")) source["barcodeItemImageVisible"] as Boolean else true,
        if (source.containsKey("submitButton")) ButtonConfiguration(source["submitButton"] as Map<String, Any?>) else ButtonConfiguration(
            visible = true,
            text = "Submit",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
        ),
        if (source.containsKey("startScanningButton")) ButtonConfiguration(source["startScanningButton"] as Map<String, Any?>) else ButtonConfiguration(
            visible = true,
            text = "Start scanning",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        ),
        if (source.containsKey("placeholderTitle")) StyledText(source["placeholderTitle"] as Map<String, Any?>) else StyledText(
            text = "No barcodes here!",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        if (source.containsKey("placeholderSubtitle")) StyledText(source["placeholderSubtitle"] as Map<String, Any?>) else StyledText(
            text = "The barcode list is currently empty. Close this sheet and scan your items to add them.",
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        ),
        if (source.containsKey("placeholderIconBackground")) GalleroColor(source["placeholderIconBackground"] as String, false) else GalleroColor("?sbColorOutline", false),
        if (source.containsKey("placeholderIcon")) IconStyle(source["placeholderIcon"] as Map<String, Any?>) else IconStyle(true, GalleroColor("?sbColorOnSurface", false)),
        if (source.containsKey("swipeToDelete")) SwipeToDelete(source["swipeToDelete"] as Map<String, Any?>) else SwipeToDelete(
            true,
            GalleroColor("?sbColorNegative", false),
            GalleroColor("?sbColorOnPrimary", false)
        )
    )


    // Unlike the data-class copy(), which reuses the same nested objects, this rebuilds each color
    // from its value and passes nested styles through their own duplicate or clone, so changes to
    // nested objects of one instance don't reach the other. Colors go through the one-argument
    // GalleroColor constructor, so their second flag comes from that constructor, not from the
    // source.
    fun clone() : SheetContent = SheetContent(
        GalleroColor(sheetColor.value),
        GalleroColor(dividerColor.value),
        manualCountChangeEnabled,
        GalleroColor(manualCountOutlineColor.value),
        GalleroColor(manualCountChangeColor.value),
        title.duplicate(),
        clearAllButton.clone(),
        barcodeItemTitle.duplicate(),
        barcodeItemSubtitle.duplicate(),
        barcodeItemImageVisible,
        submitButton.clone(),
        startScanningButton.clone(),
        placeholderTitle.duplicate(),
        placeholderSubtitle.duplicate(),
        GalleroColor(placeholderIconBackground.value),
        placeholderIcon.clone(),
        swipeToDelete.clone()
    )


    // Zero means the written data holds no file descriptors.
    override fun describeContents(): Int  = 0

    // @JvmOverloads also gives Java callers a toJson() with no arguments, which uses
    // ToJsonConfiguration.default().
    @JvmOverloads
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Colors are serialized without config and nested styles with it; each key matches the one
        // the map constructor reads, so this output can be passed back through the JSONObject
        // constructor.
        return JSONObject().apply {
            put("sheetColor", sheetColor.toJson())
            put("dividerColor", dividerColor.toJson())
            // Booleans are stored as JSON booleans, which the map constructor's Boolean casts
            // expect when reading.
            put("manualCountChangeEnabled", manualCountChangeEnabled)
            put("manualCountOutlineColor", manualCountOutlineColor.toJson())
            put("manualCountChangeColor", manualCountChangeColor.toJson())
            put("title", title.toJson(config))
            put("clearAllButton", clearAllButton.toJson(config))
            put("barcodeItemTitle", barcodeItemTitle.toJson(config))
            put("barcodeItemSubtitle", barcodeItemSubtitle.toJson(config))
            put("barcodeItemImageVisible", barcodeItemImageVisible)
            put("submitButton", submitButton.toJson(config))
            put("startScanningButton", startScanningButton.toJson(config))
            put("placeholderTitle", placeholderTitle.toJson(config))
            put("placeholderSubtitle", placeholderSubtitle.toJson(config))
            put("placeholderIconBackground", placeholderIconBackground.toJson())
            put("placeholderIcon", placeholderIcon.toJson(config))
            put("swipeToDelete", swipeToDelete.toJson(config))
        }
    }

    // The write order here is the read order in createFromParcel, since a Parcel has no field
    // names; adding, removing or reordering a line here needs the same change there.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(sheetColor, flags)
        dest.writeParcelable(dividerColor, flags)
        // Booleans are written as 1 or 0 and read back as "not zero".
        dest.writeInt(if (manualCountChangeEnabled) 1 else 0)
        dest.writeParcelable(manualCountOutlineColor, flags)
        dest.writeParcelable(manualCountChangeColor, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(clearAllButton, flags)
        dest.writeParcelable(barcodeItemTitle, flags)
        dest.writeParcelable(barcodeItemSubtitle, flags)
        dest.writeInt(if (barcodeItemImageVisible) 1 else 0)
        dest.writeParcelable(submitButton, flags)
        dest.writeParcelable(startScanningButton, flags)
        dest.writeParcelable(placeholderTitle, flags)
        dest.writeParcelable(placeholderSubtitle, flags)
        dest.writeParcelable(placeholderIconBackground, flags)
        dest.writeParcelable(placeholderIcon, flags)
        // swipeToDelete is written inline through its own writeToParcel instead of
        // writeParcelable, so no class-name header comes before it; the reader must call
        // SwipeToDelete.CREATOR directly, and mixing the two styles would throw the stream out of
        // step.
        swipeToDelete.writeToParcel(dest, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SheetContent> = object : Parcelable.Creator<SheetContent> {
            // Each read uses the same type and position as in writeToParcel; the !! throws if a
            // nested entry comes back null.
            override fun createFromParcel(parcel: Parcel): SheetContent {

                // SheetContent's class loader is given so the nested Parcelable classes named in
                // each writeParcelable header can be resolved.
                val sheetColor = parcel.readParcelable<GalleroColor>(SheetContent::class.java.classLoader)!!
                val dividerColor = parcel.readParcelable<GalleroColor>(SheetContent::class.java.classLoader)!!
                // Any non-zero int reads as true, which covers the 1 that writeToParcel writes.
                val manualCountChangeEnabled = parcel.readInt() != 0
                val manualCountOutlineColor = parcel.readParcelable<GalleroColor>(SheetContent::class.java.classLoader)!!
                val manualCountChangeColor = parcel.readParcelable<GalleroColor>(SheetContent::class.java.classLoader)!!
                val title = parcel.readParcelable<StyledText>(SheetContent::class.java.classLoader)!!
                val clearAllButton = parcel.readParcelable<ButtonConfiguration>(SheetContent::class.java.classLoader)!!
                val barcodeItemTitle = parcel.readParcelable<StyledText>(SheetContent::class.java.classLoader)!!
                val barcodeItemSubtitle = parcel.readParcelable<StyledText>(SheetContent::class.java.classLoader)!!
                val barcodeItemImageVisible = parcel.readInt() != 0
                val submitButton = parcel.readParcelable<ButtonConfiguration>(SheetContent::class.java.classLoader)!!
                val startScanningButton = parcel.readParcelable<ButtonConfiguration>(SheetContent::class.java.classLoader)!!
                val placeholderTitle = parcel.readParcelable<StyledText>(SheetContent::class.java.classLoader)!!
                val placeholderSubtitle = parcel.readParcelable<StyledText>(SheetContent::class.java.classLoader)!!
                val placeholderIconBackground = parcel.readParcelable<GalleroColor>(SheetContent::class.java.classLoader)!!
                val placeholderIcon = parcel.readParcelable<IconStyle>(SheetContent::class.java.classLoader)!!
                // Read last and with no class-name header, matching the inline write of
                // swipeToDelete at the end of writeToParcel.
                val swipeToDelete = SwipeToDelete.CREATOR.createFromParcel(parcel)

                // Positional arguments follow the primary constructor's declared order, which
                // happens to match the parcel order too.
                return SheetContent(
                    sheetColor,
                    dividerColor,
                    manualCountChangeEnabled,
                    manualCountOutlineColor, 
                    manualCountChangeColor,
                    title,
                    clearAllButton,
                    barcodeItemTitle,
                    barcodeItemSubtitle,
                    barcodeItemImageVisible,
                    submitButton,
                    startScanningButton,
                    placeholderTitle,
                    placeholderSubtitle,
                    placeholderIconBackground,
                    placeholderIcon,
                    swipeToDelete
                )
            }

            // Required by Parcelable.Creator, it returns an array of the given size with every
            // slot null.
            override fun newArray(size: Int): Array<SheetContent?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default(): SheetContent = SheetContent()
    }
}
