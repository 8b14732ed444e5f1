/*
 * Holds the settings for a barcode use case that collects several codes: a counting repeat delay,
 * an empty-submission flag, a scanning mode enum, and nested style groups for the sheet, its
 * contents, the count edit dialog, barcode info mapping and the AR overlay. An instance comes from
 * the constructor defaults, from a loosely typed Map, from a JSONObject turned into such a Map, or
 * from a Parcel through CREATOR. It leaves through toJson or writeToParcel, and each of these
 * hands the nested groups to their own methods. The map constructor repeats the primary
 * constructor's default values word for word. If one copy changes and the other does not,
 * MultipleScanningMode() and MultipleScanningMode(emptyMap()) stop producing the same settings.
 * The parcel path writes mode by its enum name, while the JSON path uses mode.toJson(). The parcel
 * path also depends on the writer and reader keeping one field order.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.BadgedButton
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration for multiple barcode scanning mode
 *
 */
@Suppress("unused")
data class MultipleScanningMode(

    /**
     * Delay before a repeated scan of the same code is counted
     *
     * Default: 1000
     */
    var countingRepeatDelay: Int = 1000,

    /**
     * Whether to allow submitting an empty list of barcodes
     *
     * Default: false
     */
    var allowEmptySubmission: Boolean = false,


    /**
     * Mode of multiple barcode scanning
     *
     * Default: Counting
     */
    var mode: MultipleBarcodesScanningMode = MultipleBarcodesScanningMode.COUNTING,

    /**
     * Configuration of bottom sheet with found barcodes
     *
     */
    var sheet: Sheet = Sheet(
        SheetMode.COLLAPSED_SHEET,
        CollapsedVisibleHeight.SMALL,
        BadgedButton(
            badgeBackgroundColor = GalleroColor("?sbColorSurface", false),
            badgeForegroundColor = GalleroColor("?sbColorPrimary", false),
            visible = true,
            backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
            foregroundColor = GalleroColor("?sbColorOnPrimary", false),
            activeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
            activeForegroundColor = GalleroColor("?sbColorOnPrimary", false),
        ),
    ),


    /**
     * Customizable contents of the bottom sheet
     *
     */
    var sheetContent: SheetContent = SheetContent(
        sheetColor = GalleroColor("?sbColorSurface", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        manualCountChangeEnabled = true,
        manualCountOutlineColor = GalleroColor("?sbColorOutline", false),
        manualCountChangeColor = GalleroColor("?sbColorPrimary", false),
        title = StyledText(
            text = "?multipleModeSheetTitle",
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        clearAllButton = ButtonConfiguration(
            visible = true,
            text = "?sheetClearAllButton",
            background = BackgroundStyle(
                strokeColor = GalleroColor("#00000000", false),
                fillColor = GalleroColor("#00000000", false),
                strokeWidth = 1.0,
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorOnSurface", false),
                false,
            ),
        ),
        barcodeItemTitle = StyledText(
            true,
            "BARCODE_TITLE",
            GalleroColor("?sbColorOnSurface", false),
            false,
        ),
        barcodeItemSubtitle = StyledText(
            true,
            "BARCODE_SUBTITLE",
            GalleroColor("?sbColorOnSurfaceVariant", false),
            false,
        ),
        barcodeItemImageVisible = true,
        submitButton = ButtonConfiguration(
            visible = true,
            text = "?sheetSubmitButton",
            background = BackgroundStyle(
                strokeColor = GalleroColor("#00000000", false),
                fillColor = GalleroColor("#00000000", false),
                strokeWidth = 1.0,
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorOnSurface", false),
                false,
            ),
        ),
        startScanningButton = ButtonConfiguration(
            visible = true,
            text = "?sheetStartScanningButton",
            background = BackgroundStyle(
                strokeColor = GalleroColor("?sbColorPrimary", false),
                fillColor = GalleroColor("?sbColorPrimary", false),
                strokeWidth = 1.0,
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorOnPrimary", false),
                false,
            ),
        ),
        placeholderTitle = StyledText(
            true,
            "?sheetPlaceholderTitle",
            GalleroColor("?sbColorOnSurface", false),
            false,
        ),
        placeholderSubtitle = StyledText(
            true,
            "?sheetPlaceholderSubtitle",
            GalleroColor("?sbColorOnSurfaceVariant", false),
            false,
        ),
        placeholderIconBackground = GalleroColor("?sbColorOutline", false),
        placeholderIcon = IconStyle(
            visible = true,
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        swipeToDelete = SwipeToDelete(
            enabled = true,
            backgroundColor = GalleroColor("?sbColorNegative", false),
            iconColor = GalleroColor("?sbColorOnPrimary", false),
        ),
    ),

    /**
     * Customizable dialog to edit quantity of barcodes
     *
     */
    var manualCountEditDialog: ManualCountEditDialog = ManualCountEditDialog(
        sheetColor = GalleroColor("?sbColorSurface", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        title = StyledText(
            text = "?manualCountEditDialogTitle",
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        info = StyledText(
            text = "?manualCountEditDialogInfo",
            color = GalleroColor("?sbColorOnSurfaceVariant", false),
        ),
        updateButton = ButtonConfiguration(
            visible = true,
            text = "?manualCountEditDialogUpdateButton",
            background = BackgroundStyle(
                strokeColor = GalleroColor("?sbColorPrimary", false),
                fillColor = GalleroColor("?sbColorPrimary", false),
                strokeWidth = 1.0,
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorOnPrimary", false),
                false,
            ),
        ),
        cancelButton = ButtonConfiguration(
            visible = true,
            text = "?manualCountEditDialogCancelButton",
            background = BackgroundStyle(
                strokeColor = GalleroColor("#00000000", false),
                fillColor = GalleroColor("#00000000", false),
                strokeWidth = 1.0,
            ),
            foreground = ForegroundStyle(
                false,
                GalleroColor("?sbColorPrimary", false),
                false,
            ),
        ),
        clearTextButton = IconStyle(
            color = GalleroColor("?sbColorOnSurfaceVariant", false),
            visible = true,
        ),
    ),

    /**
     * Mapping of found barcodes to additional information
     *
     * Default: mapping to show loading and errors
     */
    var barcodeInfoMapping: BarcodeInfoMapping = BarcodeInfoMapping(
        sheetColor = GalleroColor("?sbColorSurface", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        loadingMessage = StyledText(
            text = "?barcodeInfoMappingLoadingMessage",
            color = GalleroColor("?sbColorPrimary", false),
        ),
        errorState = BarcodeItemErrorState(
            title = StyledText(
                text = "?barcodeInfoMappingErrorStateTitle",
                color = GalleroColor("?sbColorOnSurface", false),
            ),
            subtitle = StyledText(
                text = "?barcodeInfoMappingErrorStateSubtitle",
                color = GalleroColor("?sbColorOnSurfaceVariant", false),
            ),
            retryButton = ButtonConfiguration(
                visible = true,
                text = "?barcodeInfoMappingErrorStateRetryButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("?sbColorPrimary", false),
                    fillColor = GalleroColor("?sbColorPrimary", false),
                    strokeWidth = 1.0,
                ),
                foreground = ForegroundStyle(
                    true,
                    GalleroColor("?sbColorOnPrimary", false),
                    false,
                ),
            ),
            cancelButton = ButtonConfiguration(
                visible = true,
                text = "?barcodeInfoMappingErrorStateCancelButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#00000000", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 1.0,
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorPrimary", false),
                    false,
                ),
            ),
        ),
    ),

    /**
     * Configuration of AR overlay for mapped barcodes
     *
     */
    var arOverlay: ArOverlayGeneralConfiguration = ArOverlayGeneralConfiguration(
        false,
        counterBadge = BadgeStyle(
            visible = true,
            background = BackgroundStyle(
                strokeColor = GalleroColor("#FF000000", false),
                fillColor = GalleroColor("?sbColorPositive", false),
                strokeWidth = 0.0,
            ),
            foregroundColor = GalleroColor("?sbColorOnSurface", false),
        ),
        automaticSelectionEnabled = false,
        barcodeItemInfoPosition = BarcodeItemInfoPosition.BELOW,
        polygon = ArOverlayPolygonConfiguration(
            visible = true,
            deselected = PolygonStyle(
                strokeColor = GalleroColor("?sbColorSurface", false),
                fillColor = GalleroColor("#00000000", false),
                strokeWidth = 3.0,
                cornerRadius = 5.0,
            ),
            selected = PolygonStyle(
                strokeColor = GalleroColor("?sbColorPositive", false),
                fillColor = GalleroColor("#00000000", false),
                strokeWidth = 3.0,
                cornerRadius = 5.0,
            ),
        ),
        barcodeItemConfiguration = BarcodeItemConfiguration(
            imageVisible = true,
            titleSelected = StyledText(
                text = "BARCODE_TITLE",
                color = GalleroColor("?sbColorOnSurface", false),
            ),
            subtitleSelected = StyledText(
                true,
                "BARCODE_SUBTITLE",
                GalleroColor("?sbColorOnSurfaceVariant", false),
                false,
            ),
            titleDeselected = StyledText(
                true,
                "BARCODE_TITLE",
                GalleroColor("?sbColorOnSurface", false),
                false,
            ),
            subtitleDeselected = StyledText(
                text = "BARCODE_SUBTITLE",
                color = GalleroColor("?sbColorOnSurfaceVariant", false),
            ),
            backgroundSelected = PolygonStyle(
                strokeColor = GalleroColor("?sbColorPositive", false),
                fillColor = GalleroColor("?sbColorPositive", false),
                strokeWidth = 1.0,
                cornerRadius = 5.0,
            ),
            backgroundDeselected = PolygonStyle(
                strokeColor = GalleroColor("?sbColorSurface", false),
                fillColor = GalleroColor("?sbColorSurface", false),
                strokeWidth = 1.0,
                cornerRadius = 5.0,
            ),
        ),
    )

) : BarcodeUseCase(), Parcelable {

    // Fixed tag that toJson writes under the "_type" key to mark which BarcodeUseCase subtype the
    // JSON holds. The map constructor below never looks at this key, so its value has no effect
    // when a map or JSON is parsed back into this class.
    override val _type: String get() = "MultipleScanningMode"

    // Builds an instance one key at a time. A key that is absent gets the same default as the
    // primary constructor, and a key that is present is cast to its expected type with no
    // fallback. A present key holding null or a value of another type therefore makes the cast
    // throw; it does not fall back to the default. For example, {"countingRepeatDelay": 1500.9}
    // yields 1500, because Number.toInt truncates a Double. An empty map yields COUNTING, false,
    // 1000 and the default nested groups. A present nested key must hold a Map, and that nested
    // class's own map constructor then decides its fields.
    constructor(source: Map<String, Any?>) : this(

        countingRepeatDelay = if (source.containsKey("countingRepeatDelay")) (source["countingRepeatDelay"] as Number).toInt() else 1000,
        allowEmptySubmission = if (source.containsKey("allowEmptySubmission")) source["allowEmptySubmission"] as Boolean else false,
        mode = if (source.containsKey("mode")) MultipleBarcodesScanningMode.fromJson(source["mode"] as String) else MultipleBarcodesScanningMode.COUNTING,
        sheet = if (source.containsKey("sheet")) Sheet(source["sheet"] as Map<String, Any?>) else Sheet(
            SheetMode.COLLAPSED_SHEET,
            CollapsedVisibleHeight.SMALL,
            BadgedButton(
                badgeBackgroundColor = GalleroColor("?sbColorSurface", false),
                badgeForegroundColor = GalleroColor("?sbColorPrimary", false),
                visible = true,
                backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                activeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                activeForegroundColor = GalleroColor("?sbColorOnPrimary", false),
            ),
        ),
        sheetContent = if (source.containsKey("sheetContent")) SheetContent(source["sheetContent"] as Map<String, Any?>) else SheetContent(
            sheetColor = GalleroColor("?sbColorSurface", false),
            dividerColor = GalleroColor("?sbColorOutline", false),
            manualCountChangeEnabled = true,
            manualCountOutlineColor = GalleroColor("?sbColorOutline", false),
            manualCountChangeColor = GalleroColor("?sbColorPrimary", false),
            title = StyledText(
                text = "?multipleModeSheetTitle",
                color = GalleroColor("?sbColorOnSurface", false),
            ),
            clearAllButton = ButtonConfiguration(
                visible = true,
                text = "?sheetClearAllButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#00000000", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 1.0,
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorOnSurface", false),
                    false,
                ),
            ),
            barcodeItemTitle = StyledText(
                true,
                "BARCODE_TITLE",
                GalleroColor("?sbColorOnSurface", false),
                false,
            ),
            barcodeItemSubtitle = StyledText(
                true,
                "BARCODE_SUBTITLE",
                GalleroColor("?sbColorOnSurfaceVariant", false),
                false,
            ),
            barcodeItemImageVisible = true,
            submitButton = ButtonConfiguration(
                visible = true,
                text = "?sheetSubmitButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#00000000", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 1.0,
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorOnSurface", false),
                    false,
                ),
            ),
            startScanningButton = ButtonConfiguration(
                visible = true,
                text = "?sheetStartScanningButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("?sbColorPrimary", false),
                    fillColor = GalleroColor("?sbColorPrimary", false),
                    strokeWidth = 1.0,
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorOnPrimary", false),
                    false,
                ),
            ),
            placeholderTitle = StyledText(
                true,
                "?sheetPlaceholderTitle",
                GalleroColor("?sbColorOnSurface", false),
                false,
            ),
            placeholderSubtitle = StyledText(
                true,
                "?sheetPlaceholderSubtitle",
                GalleroColor("?sbColorOnSurfaceVariant", false),
                false,
            ),
            placeholderIconBackground = GalleroColor("?sbColorOutline", false),
            placeholderIcon = IconStyle(
                visible = true,
                color = GalleroColor("?sbColorOnSurface", false),
            ),
            swipeToDelete = SwipeToDelete(
                enabled = true,
                backgroundColor = GalleroColor("?sbColorNegative", false),
                iconColor = GalleroColor("?sbColorOnPrimary", false),
            ),
        ),
        manualCountEditDialog = if (source.containsKey("manualCountEditDialog")) ManualCountEditDialog(source["manualCountEditDialog"] as Map<String, Any?>) else ManualCountEditDialog(
            sheetColor = GalleroColor("?sbColorSurface", false),
            dividerColor = GalleroColor("?sbColorOutline", false),
            modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
            title = StyledText(
                text = "?manualCountEditDialogTitle",
                color = GalleroColor("?sbColorOnSurface", false),
            ),
            info = StyledText(
                text = "?manualCountEditDialogInfo",
                color = GalleroColor("?sbColorOnSurfaceVariant", false),
            ),
            updateButton = ButtonConfiguration(
                visible = true,
                text = "?manualCountEditDialogUpdateButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("?sbColorPrimary", false),
                    fillColor = GalleroColor("?sbColorPrimary", false),
                    strokeWidth = 1.0,
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorOnPrimary", false),
                    false,
                ),
            ),
            cancelButton = ButtonConfiguration(
                visible = true,
                text = "?manualCountEditDialogCancelButton",
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#00000000", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 1.0,
                ),
                foreground = ForegroundStyle(
                    false,
                    GalleroColor("?sbColorPrimary", false),
                    false,
                ),
            ),
            clearTextButton = IconStyle(
                color = GalleroColor("?sbColorOnSurfaceVariant", false),
                visible = true,
            ),
        ),
        barcodeInfoMapping = if (source.containsKey("barcodeInfoMapping")) BarcodeInfoMapping(source["barcodeInfoMapping"] as Map<String, Any?>) else BarcodeInfoMapping(
            sheetColor = GalleroColor("?sbColorSurface", false),
            dividerColor = GalleroColor("?sbColorOutline", false),
            modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
            loadingMessage = StyledText(
                text = "?barcodeInfoMappingLoadingMessage",
                color = GalleroColor("?sbColorPrimary", false),
            ),
            errorState = BarcodeItemErrorState(
                title = StyledText(
                    text = "?barcodeInfoMappingErrorStateTitle",
                    color = GalleroColor("?sbColorOnSurface", false),
                ),
                subtitle = StyledText(
                    text = "?barcodeInfoMappingErrorStateSubtitle",
                    color = GalleroColor("?sbColorOnSurfaceVariant", false),
                ),
                retryButton = ButtonConfiguration(
                    visible = true,
                    text = "?barcodeInfoMappingErrorStateRetryButton",
                    background = BackgroundStyle(
                        strokeColor = GalleroColor("?sbColorPrimary", false),
                        fillColor = GalleroColor("?sbColorPrimary", false),
                        strokeWidth = 1.0,
                    ),
                    foreground = ForegroundStyle(
                        true,
                        GalleroColor("?sbColorOnPrimary", false),
                        false,
                    ),
                ),
                cancelButton = ButtonConfiguration(
                    visible = true,
                    text = "?barcodeInfoMappingErrorStateCancelButton",
                    background = BackgroundStyle(
                        strokeColor = GalleroColor("#00000000", false),
                        fillColor = GalleroColor("#00000000", false),
                        strokeWidth = 1.0,
                    ),
                    foreground = ForegroundStyle(
                        false,
                        GalleroColor("?sbColorPrimary", false),
                        false,
                    ),
                ),
            ),
        ),
        arOverlay = if (source.containsKey("arOverlay")) ArOverlayGeneralConfiguration(source["arOverlay"] as Map<String, Any?>) else ArOverlayGeneralConfiguration(
            false,
            counterBadge = BadgeStyle(
                visible = true,
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#FF000000", false),
                    fillColor = GalleroColor("?sbColorPositive", false),
                    strokeWidth = 0.0,
                ),
                foregroundColor = GalleroColor("?sbColorOnSurface", false),
            ),
            automaticSelectionEnabled = false,
            barcodeItemInfoPosition = BarcodeItemInfoPosition.BELOW,
            polygon = ArOverlayPolygonConfiguration(
                visible = true,
                deselected = PolygonStyle(
                    strokeColor = GalleroColor("?sbColorSurface", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 3.0,
                    cornerRadius = 5.0,
                ),
                selected = PolygonStyle(
                    strokeColor = GalleroColor("?sbColorPositive", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 3.0,
                    cornerRadius = 5.0,
                ),
            ),
            barcodeItemConfiguration = BarcodeItemConfiguration(
                imageVisible = true,
                titleSelected = StyledText(
                    text = "BARCODE_TITLE",
                    color = GalleroColor("?sbColorOnSurface", false),
                ),
                subtitleSelected = StyledText(
                    true,
                    "BARCODE_SUBTITLE",
                    GalleroColor("?sbColorOnSurfaceVariant", false),
                    false,
                ),
                titleDeselected = StyledText(
                    true,
                    "BARCODE_TITLE",
                    GalleroColor("?sbColorOnSurface", false),
                    false,
                ),
                subtitleDeselected = StyledText(
                    text = "BARCODE_SUBTITLE",
                    color = GalleroColor("?sbColorOnSurfaceVariant", false),
                ),
                backgroundSelected = PolygonStyle(
                    strokeColor = GalleroColor("?sbColorPositive", false),
                    fillColor = GalleroColor("?sbColorPositive", false),
                    strokeWidth = 1.0,
                    cornerRadius = 5.0,
                ),
                backgroundDeselected = PolygonStyle(
                    strokeColor = GalleroColor("?sbColorSurface", false),
                    fillColor = GalleroColor("?sbColorSurface", false),
                    strokeWidth = 1.0,
                    cornerRadius = 5.0,
                ),
            ),
        ),
    )

    // Turns the JSON into a map with the library's toMap helper and passes it to the map
    // constructor, so JSON input follows the same per-key defaulting and casting rules. For the
    // nested casts to succeed, inner JSON objects have to come out of toMap as Map values.
    constructor(json: JSONObject) : this(json.toMap())

    // Unlike the data-class copy(), which reuses the same nested instances, this fills each nested
    // group from that group's own clone(). How deep the copy goes is therefore set by those nested
    // clone methods.
    override fun clone(): MultipleScanningMode {
        // The Int and Boolean are copied by value, and the enum constant is shared, which does no
        // harm because enum constants are single instances.
        return MultipleScanningMode(
            countingRepeatDelay = countingRepeatDelay,
            allowEmptySubmission = allowEmptySubmission,
            mode = mode,
            sheet = sheet.clone(),
            sheetContent = sheetContent.clone(),
            manualCountEditDialog = manualCountEditDialog.clone(),
            barcodeInfoMapping = barcodeInfoMapping.clone(),
            arOverlay = arOverlay.clone(),
        )
    }

    // Declares JSONException for Java callers, because Kotlin has no checked exceptions. Any
    // JSONException raised inside the nested toJson calls passes straight through.
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        // apply sends each put to the new JSONObject and then returns that same object as the
        // result.
        return JSONObject().apply {
            // The subtype tag goes into the output, although the map constructor that reads this
            // JSON back ignores it.
            put("_type", _type)
            // Stored as a JSON number; on the way back in, the map constructor accepts any Number
            // and converts it with toInt.
            put("countingRepeatDelay", countingRepeatDelay)
            // Stored as a JSON boolean, which the map constructor reads back with a direct Boolean
            // cast.
            put("allowEmptySubmission", allowEmptySubmission)
            // Uses the enum's toJson form, not its name. For a JSON round trip to give back the
            // same mode, this output must be something MultipleBarcodesScanningMode.fromJson in
            // the map constructor accepts.
            put("mode", mode.toJson())
            // Each nested group gets the same config and writes itself under the key that the map
            // constructor checks with containsKey. Keeping these key strings the same on both
            // sides is what lets the output parse back without dropping to defaults.
            put("sheet", sheet.toJson(config))
            put("sheetContent", sheetContent.toJson(config))
            put("manualCountEditDialog", manualCountEditDialog.toJson(config))
            put("barcodeInfoMapping", barcodeInfoMapping.toJson(config))
            // Last key written. A new field needs a put here, a containsKey branch in the map
            // constructor, and matching steps in both parcel methods.
            put("arOverlay", arOverlay.toJson(config))
        }
    }

    // Returns 0, so this object flags no special contents such as file descriptors in its own
    // fields.
    override fun describeContents(): Int = 0

    // Writes fields with no keys or tags, so createFromParcel must read them back in exactly this
    // order. Swapping two lines here without swapping them there makes each read consume bytes
    // meant for another field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // First value in the parcel; the reader takes it back with readInt as the first named
        // argument.
        dest.writeInt(countingRepeatDelay)
        // The Boolean goes in as an Int, 1 for true and 0 for false. The reader treats any
        // non-zero value as true, so 1 becomes true and 0 becomes false.
        dest.writeInt(if (allowEmptySubmission) 1 else 0)
        // Written as the enum constant's name and rebuilt with valueOf. If a constant is renamed,
        // a parcel that still carries the old name fails on read with IllegalArgumentException.
        dest.writeString(mode.name)
        // Nested groups are written inline with their own writeToParcel, not with writeParcelable,
        // so no class name goes into the parcel. The reader must therefore call the matching
        // type's CREATOR directly, at the same position in the sequence.
        sheet.writeToParcel(dest, flags)
        sheetContent.writeToParcel(dest, flags)
        manualCountEditDialog.writeToParcel(dest, flags)
        barcodeInfoMapping.writeToParcel(dest, flags)
        // Last value in the parcel. Anything appended after it must be read after
        // ArOverlayGeneralConfiguration.CREATOR in createFromParcel.
        arOverlay.writeToParcel(dest, flags)
}

    // Holds the parcel factory and the Java-friendly default factory, neither of which needs an
    // instance.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultipleScanningMode> = object : Parcelable.Creator<MultipleScanningMode> {
            // Kotlin evaluates named arguments in the order they appear at the call site, so the
            // order of these lines is the parcel read order. That order must match writeToParcel:
            // Int, Int, String, then sheet, sheetContent, manualCountEditDialog,
            // barcodeInfoMapping and arOverlay.
            override fun createFromParcel(source: Parcel) : MultipleScanningMode {
                // readString()!! throws if the mode string is null, and valueOf throws for any
                // name that matches no constant. Both failures stop the whole object from being
                // built; neither falls back to COUNTING.
                return MultipleScanningMode(
                    countingRepeatDelay = source.readInt(),
                    allowEmptySubmission = source.readInt() != 0,
                    mode = MultipleBarcodesScanningMode.valueOf(source.readString()!!),
                    sheet = Sheet.CREATOR.createFromParcel(source),
                    sheetContent = SheetContent.CREATOR.createFromParcel(source),
                    manualCountEditDialog = ManualCountEditDialog.CREATOR.createFromParcel(source),
                    barcodeInfoMapping = BarcodeInfoMapping.CREATOR.createFromParcel(source),
                    arOverlay = ArOverlayGeneralConfiguration.CREATOR.createFromParcel(source),
                )
            }
            // Returns an array of the requested size, with every slot null, for Android to fill
            // while unparceling arrays of this type.
            override fun newArray(size: Int): Array<MultipleScanningMode?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default(): MultipleScanningMode {
            // Uses every parameter default. Kotlin evaluates default expressions on each call, so
            // every result gets its own nested objects, and changing the var fields of one result
            // does not touch another.
            return MultipleScanningMode()
        }
    }
}
