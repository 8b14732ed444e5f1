/*
 * Holds every setting of the Find&Pick barcode use case as one mutable Parcelable data object, and
 * every constructor parameter has a default, so a caller can override only the settings it needs.
 * Values come in through those parameters or through a secondary constructor that reads a Map; a
 * JSONObject is first turned into a Map. For each known key that is present, the matching nested
 * type's own Map constructor converts it, and an absent key gets the same default as the primary
 * constructor. toJson walks the same fields the other way and adds a type tag, while clone gives
 * an independent copy by calling each nested type's clone or deepCopy. kotlinx.parcelize generates
 * the parceling from the primary-constructor properties.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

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
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * The configuration of the Find&Pick scanner use case.
 *
 * @property scanningCompletedColor The color of a highlighted code that is completely scanned.
 * @property scanningPartiallyColor The color of a highlighted code that is partially scanned.
 * @property scanningNotScannedColor The color of a highlighted code that was not scanned yet.
 * @property allowPartialScan Whether the user may submit a partial scanning.
 * @property expectedBarcodes The barcodes to be scanned.
 * @property countingRepeatDelay The delay between repeated counts of the same expected barcode.
 * @property sheet The behaviour of the modal bottom sheet.
 * @property sheetContent The content of the modal bottom sheet.
 * @property manualCountEditDialog The style of the manual count edit dialog.
 * @property arOverlay The look of the AR overlay.
 * @property partialScannedAlertDialogEnabled Whether a confirmation dialog is shown when a partial scanning is submitted.
 * @property partialScannedAlertDialog The style of the confirmation dialog shown when a partial scanning is submitted.
 * @property confirmationAlertDialogEnabled Whether a confirmation dialog is shown when all the barcodes are scanned.
 * @property confirmationAlertDialog The style of the confirmation dialog shown when all the barcodes are scanned.
 */
@Parcelize
data class FindAndPickScanningMode(
    var scanningCompletedColor: GalleroColor = GalleroColor("?sbColorPositive", false),
    var scanningPartiallyColor: GalleroColor = GalleroColor("?sbColorWarning", false),
    var scanningNotScannedColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    var allowPartialScan: Boolean = false,
    var expectedBarcodes: List<ExpectedBarcode> = emptyList(),
    var countingRepeatDelay: Int = 1_000,
    var sheet: Sheet = Sheet(
        mode = SheetMode.COLLAPSED_SHEET,
        collapsedVisibleHeight = CollapsedVisibleHeight.SMALL,
        listButton = BadgedButton(
            badgeBackgroundColor = GalleroColor("?sbColorSurface", false),
            badgeForegroundColor = GalleroColor("?sbColorPrimary", false),
            visible = true,
            backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
            foregroundColor = GalleroColor("?sbColorOnPrimary", false),
            activeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
            activeForegroundColor = GalleroColor("?sbColorOnPrimary", false),
        ),
    ),
    var sheetContent: SheetContent = SheetContent(
        sheetColor = GalleroColor("?sbColorSurface", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        manualCountChangeEnabled = true,
        manualCountOutlineColor = GalleroColor("?sbColorOutline", false),
        manualCountChangeColor = GalleroColor("?sbColorPrimary", false),
        title = StyledText(true, "?findAndPickSheetTitle", GalleroColor("?sbColorOnSurface", false), false),
        clearAllButton = ButtonConfiguration(
            true,
            "?sheetResetButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
        ),
        barcodeItemTitle = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        barcodeItemSubtitle = StyledText(text = "?findAndPickSheetBarcodeItemSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        barcodeItemImageVisible = true,
        submitButton = ButtonConfiguration(
            true,
            "?sheetSubmitButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
        ),
        startScanningButton = ButtonConfiguration(
            true,
            "?sheetStartScanningButton",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false),
        ),
        placeholderTitle = StyledText(text = "?sheetPlaceholderTitle", color = GalleroColor("?sbColorOnSurface", false)),
        placeholderSubtitle = StyledText(
            text = "?sheetPlaceholderSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false),
        ),
        placeholderIconBackground = GalleroColor("?sbColorOutline", false),
        placeholderIcon = IconStyle(
            visible = true,
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        swipeToDelete = SwipeToDelete(
            false,
            GalleroColor("?sbColorNegative", false),
            GalleroColor("?sbColorOnPrimary", false)
        ),
    ),
    var manualCountEditDialog: ManualCountEditDialog = ManualCountEditDialog(
        sheetColor = GalleroColor("?sbColorSurface", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        title = StyledText(text = "?manualCountEditDialogTitle", color = GalleroColor("?sbColorOnSurface", false)),
        info = StyledText(text = "?manualCountEditDialogInfo", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        updateButton = ButtonConfiguration(
            true,
            "?manualCountEditDialogUpdateButton",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false),
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?manualCountEditDialogCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
        ),
        clearTextButton = IconStyle(
            visible = true,
            color = GalleroColor("?sbColorOnSurfaceVariant", false)
        )
    ),
    var arOverlay: ArOverlayFindAndPickConfiguration = ArOverlayFindAndPickConfiguration(
        visible = true,
        automaticSelectionEnabled = true,
        polygon = FindAndPickArOverlayPolygonConfiguration(
            partiallyScanned = PolygonStyle(
                strokeColor = GalleroColor("?sbColorWarning", false),
                fillColor = GalleroColor("#00000000", false),
                strokeWidth = 3.0,
                cornerRadius = 5.0,
            ),
            rejected = PolygonStyle(
                strokeColor = GalleroColor("?sbColorSurface", false),
                fillColor = GalleroColor("#00000000", false),
                strokeWidth = 3.0,
                cornerRadius = 5.0,
            ),
            completed = PolygonStyle(
                strokeColor = GalleroColor("?sbColorPositive", false),
                fillColor = GalleroColor("#00000000", false),
                strokeWidth = 3.0,
                cornerRadius = 5.0,
            ),
        ),
        badge = FindAndPickBadgeConfiguration(
            partiallyScanned = BadgeStyle(
                visible = true,
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#000000FF", false),
                    fillColor = GalleroColor("?sbColorWarning", false),
                    strokeWidth = 0.0,
                ),
                foregroundColor = GalleroColor("?sbColorOnSurface", false),
            ),
            rejected = BadgeStyle(
                visible = true,
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#000000FF", false),
                    fillColor = GalleroColor("?sbColorSurface", false),
                    strokeWidth = 0.0,
                ),
                foregroundColor = GalleroColor("?sbColorOnSurface", false),
            ),
            completed = BadgeStyle(
                visible = true,
                background = BackgroundStyle(
                    strokeColor = GalleroColor("#000000FF", false),
                    fillColor = GalleroColor("?sbColorPositive", false),
                    strokeWidth = 0.0,
                ),
                foregroundColor = GalleroColor("?sbColorOnSurface", false),
            ),
        ),
    ),
    var partialScannedAlertDialogEnabled: Boolean = true,
    var partialScannedAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(text = "?findAndPickPartialAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
        subtitle = StyledText(text = "?findAndPickPartialAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        sheetColor = GalleroColor("?sbColorSurface", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        okButton = ButtonConfiguration(
            true,
            "?findAndPickPartialAlertSubmitButton",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
        ),
        actionButton = ButtonConfiguration(
            true,
            "?findAndPickPartialAlertCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
        ),
    ),
    var confirmationAlertDialogEnabled: Boolean = false,
    var confirmationAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(text = "?findAndPickCompleteAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
        subtitle = StyledText(text = "?findAndPickCompleteAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        sheetColor = GalleroColor("?sbColorSurface", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        okButton = ButtonConfiguration(
            true,
            "?findAndPickCompleteAlertSubmitButton",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
        ),
        actionButton = ButtonConfiguration(
            true,
            "?findAndPickCompleteAlertCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
        ),
    ),
) : BarcodeUseCase(), Parcelable {

    // Gives callers FindAndPickScanningMode.default() as a named entry point. It runs the primary
    // constructor with no arguments, and Kotlin evaluates default arguments on every call. So each
    // call builds fresh nested default objects and returns an instance that shares nothing with
    // earlier results. This matters because every property is a var that a caller may reassign.
    companion object {
        @JvmStatic
        fun default(): FindAndPickScanningMode = FindAndPickScanningMode()
    }

    // _type is declared in the body rather than in the primary constructor, so it stays out of
    // equals, hashCode, toString, copy and the generated parcel fields. @IgnoredOnParcel records
    // that it is not written to the parcel; its initializer simply runs again when an instance is
    // rebuilt from one. It overrides a BarcodeUseCase member, and toJson writes its value under
    // the _type key.
    @IgnoredOnParcel
    override val _type: String = "FindAndPickScanningMode"

    // Builds an instance from a loosely typed map, such as one converted from JSON. Each field is
    // read only when its key exists, and a missing key falls back to a default that repeats the
    // primary constructor's. Keep both sets identical when changing either one, or a map-built
    // instance and default() will differ. A key that exists but holds null or a value of another
    // type makes the cast throw instead of using the default: allowPartialScan mapped to the
    // string "true" fails. Unknown keys, including _type, are ignored. The suppression covers the
    // unchecked casts to Map<String, Any?>.
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        scanningCompletedColor = if (source.containsKey("scanningCompletedColor")) GalleroColor(source["scanningCompletedColor"] as String, false) else GalleroColor("?sbColorPositive", false),
        scanningPartiallyColor = if (source.containsKey("scanningPartiallyColor")) GalleroColor(source["scanningPartiallyColor"] as String, false) else GalleroColor("?sbColorWarning", false),
        scanningNotScannedColor = if (source.containsKey("scanningNotScannedColor")) GalleroColor(source["scanningNotScannedColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        allowPartialScan = if (source.containsKey("allowPartialScan")) source["allowPartialScan"] as Boolean else false,
        expectedBarcodes = if (source.containsKey("expectedBarcodes")) (source["expectedBarcodes"] as List<*>).map { ExpectedBarcode(it as Map<String, Any?>) }.toMutableList() else emptyList(),
        countingRepeatDelay = if (source.containsKey("countingRepeatDelay")) (source["countingRepeatDelay"] as Number).toInt() else 1_000,
        sheet = if (source.containsKey("sheet")) Sheet(source["sheet"] as Map<String, Any?>) else Sheet(
            mode = SheetMode.COLLAPSED_SHEET,
            collapsedVisibleHeight = CollapsedVisibleHeight.SMALL,
            listButton = BadgedButton(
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
            title = StyledText(true, "?findAndPickSheetTitle", GalleroColor("?sbColorOnSurface", false), false),
            clearAllButton = ButtonConfiguration(
                true,
                "?sheetResetButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
            ),
            barcodeItemTitle = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
            barcodeItemSubtitle = StyledText(text = "?findAndPickSheetBarcodeItemSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            barcodeItemImageVisible = true,
            submitButton = ButtonConfiguration(
                true,
                "?sheetSubmitButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                foreground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
            ),
            startScanningButton = ButtonConfiguration(
                true,
                "?sheetStartScanningButton",
                background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
                foreground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false),
            ),
            placeholderTitle = StyledText(text = "?sheetPlaceholderTitle", color = GalleroColor("?sbColorOnSurface", false)),
            placeholderSubtitle = StyledText(
                text = "?sheetPlaceholderSubtitle",
                color = GalleroColor("?sbColorOnSurfaceVariant", false),
            ),
            placeholderIconBackground = GalleroColor("?sbColorOutline", false),
            placeholderIcon = IconStyle(
                visible = true,
                color = GalleroColor("?sbColorOnSurface", false),
            ),
            swipeToDelete = SwipeToDelete(
                false,
                GalleroColor("?sbColorNegative", false),
                GalleroColor("?sbColorOnPrimary", false)
            ),
        ),
        manualCountEditDialog = if (source.containsKey("manualCountEditDialog")) ManualCountEditDialog(source["manualCountEditDialog"] as Map<String, Any?>) else ManualCountEditDialog(
            sheetColor = GalleroColor("?sbColorSurface", false),
            dividerColor = GalleroColor("?sbColorOutline", false),
            modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
            title = StyledText(text = "?manualCountEditDialogTitle", color = GalleroColor("?sbColorOnSurface", false)),
            info = StyledText(text = "?manualCountEditDialogInfo", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            updateButton = ButtonConfiguration(
                true,
                "?manualCountEditDialogUpdateButton",
                background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
                foreground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false),
            ),
            cancelButton = ButtonConfiguration(
                true,
                "?manualCountEditDialogCancelButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
            ),
            clearTextButton = IconStyle(
                visible = true,
                color = GalleroColor("?sbColorOnSurfaceVariant", false)
            )
        ),
        arOverlay = if (source.containsKey("arOverlay")) ArOverlayFindAndPickConfiguration(source["arOverlay"] as Map<String, Any?>) else ArOverlayFindAndPickConfiguration(
            visible = true,
            automaticSelectionEnabled = true,
            polygon = FindAndPickArOverlayPolygonConfiguration(
                partiallyScanned = PolygonStyle(
                    strokeColor = GalleroColor("?sbColorWarning", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 3.0,
                    cornerRadius = 5.0,
                ),
                rejected = PolygonStyle(
                    strokeColor = GalleroColor("?sbColorSurface", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 3.0,
                    cornerRadius = 5.0,
                ),
                completed = PolygonStyle(
                    strokeColor = GalleroColor("?sbColorPositive", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 3.0,
                    cornerRadius = 5.0,
                ),
            ),
            badge = FindAndPickBadgeConfiguration(
                partiallyScanned = BadgeStyle(
                    visible = true,
                    background = BackgroundStyle(
                        strokeColor = GalleroColor("#000000FF", false),
                        fillColor = GalleroColor("?sbColorWarning", false),
                        strokeWidth = 0.0,
                    ),
                    foregroundColor = GalleroColor("?sbColorOnSurface", false),
                ),
                rejected = BadgeStyle(
                    visible = true,
                    background = BackgroundStyle(
                        strokeColor = GalleroColor("#000000FF", false),
                        fillColor = GalleroColor("?sbColorSurface", false),
                        strokeWidth = 0.0,
                    ),
                    foregroundColor = GalleroColor("?sbColorOnSurface", false),
                ),
                completed = BadgeStyle(
                    visible = true,
                    background = BackgroundStyle(
                        strokeColor = GalleroColor("#000000FF", false),
                        fillColor = GalleroColor("?sbColorPositive", false),
                        strokeWidth = 0.0,
                    ),
                    foregroundColor = GalleroColor("?sbColorOnSurface", false),
                ),
            ),
        ),
        partialScannedAlertDialogEnabled = if (source.containsKey("partialScannedAlertDialogEnabled")) source["partialScannedAlertDialogEnabled"] as Boolean else true,
        partialScannedAlertDialog = if (source.containsKey("partialScannedAlertDialog")) GalleroAlertDialog(source["partialScannedAlertDialog"] as Map<String, Any?>) else GalleroAlertDialog(
            title = StyledText(text = "?findAndPickPartialAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
            subtitle = StyledText(text = "?findAndPickPartialAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            sheetColor = GalleroColor("?sbColorSurface", false),
            modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
            dividerColor = GalleroColor("?sbColorOutline", false),
            okButton = ButtonConfiguration(
                true,
                "?findAndPickPartialAlertSubmitButton",
                background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
                foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
            ),
            actionButton = ButtonConfiguration(
                true,
                "?findAndPickPartialAlertCancelButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
            ),
        ),
        confirmationAlertDialogEnabled = if (source.containsKey("confirmationAlertDialogEnabled")) source["confirmationAlertDialogEnabled"] as Boolean else false,
        confirmationAlertDialog = if (source.containsKey("confirmationAlertDialog")) GalleroAlertDialog(source["confirmationAlertDialog"] as Map<String, Any?>) else GalleroAlertDialog(
            title = StyledText(text = "?findAndPickCompleteAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
            subtitle = StyledText(text = "?findAndPickCompleteAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            sheetColor = GalleroColor("?sbColorSurface", false),
            modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
            dividerColor = GalleroColor("?sbColorOutline", false),
            okButton = ButtonConfiguration(
                true,
                "?findAndPickCompleteAlertSubmitButton",
                background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
                foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
            ),
            actionButton = ButtonConfiguration(
                true,
                "?findAndPickCompleteAlertCancelButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
            ),
        )
    )

    // Converts the object with the toMap extension and delegates to the Map constructor, so JSON
    // input goes through exactly the same key checks, casts and defaults as map input. The output
    // of toJson can be passed back here, because toJson writes every key under the name that
    // constructor looks up.
    constructor(json: JSONObject) : this(json.toMap())

    // copy() first duplicates every primary-constructor value shallowly, and the arguments below
    // then replace each reference-typed property with a new instance. The three top-level colors
    // are rebuilt from their value through the single-argument GalleroColor constructor.
    // expectedBarcodes becomes a new list of deepCopy results, and every nested settings object
    // uses its own clone. allowPartialScan, countingRepeatDelay and the two Enabled flags are
    // plain values, so copy() alone covers them. A reference-typed property added later needs its
    // own entry here, or the clone and the original will share it.
    override fun clone(): FindAndPickScanningMode = copy(
        scanningCompletedColor = GalleroColor(scanningCompletedColor.value),
        scanningPartiallyColor = GalleroColor(scanningPartiallyColor.value),
        scanningNotScannedColor = GalleroColor(scanningNotScannedColor.value),
        expectedBarcodes = expectedBarcodes.map { it.deepCopy() },
        sheet = sheet.clone(),
        sheetContent = sheetContent.clone(),
        manualCountEditDialog = manualCountEditDialog.clone(),
        arOverlay = arOverlay.clone(),
        partialScannedAlertDialog = partialScannedAlertDialog.clone(),
        confirmationAlertDialog = confirmationAlertDialog.clone()
    )

    // Serializes the configuration into a new JSONObject with one key per primary-constructor
    // property plus _type, using the key names the Map constructor reads. Every key is always
    // written, even when it still holds its default value. The config argument is passed unchanged
    // to each nested toJson and to every expected barcode, but it is not used for the three color
    // fields.
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        // The tag is written first and always reads FindAndPickScanningMode. The Map constructor
        // of this class skips it, so it has no effect when this same class reads the object back.
        put("_type", _type)
        // Colors use the no-argument toJson rather than toJson(config). The Map constructor casts
        // this key to String and wraps it with GalleroColor(value, false), so a round trip depends
        // on this call producing a string.
        put("scanningCompletedColor", scanningCompletedColor.toJson())
        // Same encoding as the completed color. On read, a missing key falls back to
        // ?sbColorWarning, the primary constructor's default.
        put("scanningPartiallyColor", scanningPartiallyColor.toJson())
        // Written even when it holds the default. On read, a missing key yields ?sbColorOutline,
        // the same default as the primary constructor.
        put("scanningNotScannedColor", scanningNotScannedColor.toJson())
        // Stored as a JSON boolean. The Map constructor casts it straight to Boolean, so a string
        // such as "false" would fail to read back, while a missing key turns partial submission
        // off.
        put("allowPartialScan", allowPartialScan)
        // Each expected barcode is serialized in list order into a new JSONArray, so an empty list
        // still writes the key with an empty array. On the way back, the Map constructor expects a
        // List whose elements are maps accepted by ExpectedBarcode's Map constructor. It collects
        // them into a new list in the same order, so two array entries become a two-element list.
        put("expectedBarcodes", JSONArray().apply { expectedBarcodes.forEach { put(it.toJson(config)) } })
        // Written as an Int. The Map constructor reads it through Number.toInt(), so any numeric
        // type is accepted: 1500 arriving as a Long stays 1500, and 1500.9 as a Double truncates
        // to 1500. When the key is missing it defaults to 1_000.
        put("countingRepeatDelay", countingRepeatDelay)
        // The sheet settings serialize themselves with the same config. On read, Sheet's own Map
        // constructor handles them, and the collapsed-sheet default applies only when this whole
        // key is missing.
        put("sheet", sheet.toJson(config))
        // Same pattern for the sheet content. Any map under this key replaces the whole default
        // block, and fields missing inside it are left to SheetContent's own Map constructor.
        put("sheetContent", sheetContent.toJson(config))
        // Nested dialog settings, read back by ManualCountEditDialog's Map constructor, which
        // receives whatever map sits under this key.
        put("manualCountEditDialog", manualCountEditDialog.toJson(config))
        // AR overlay settings, including the polygon and badge styles for each scan state, are
        // read back by ArOverlayFindAndPickConfiguration's Map constructor.
        put("arOverlay", arOverlay.toJson(config))
        // This flag is kept apart from the dialog style below and is written even when false. On
        // read, a missing key enables the dialog, matching the primary default of true.
        put("partialScannedAlertDialogEnabled", partialScannedAlertDialogEnabled)
        // The style of the partial-submission dialog is written whether or not the flag above is
        // set, so the style survives a round trip even while the dialog is disabled.
        put("partialScannedAlertDialog", partialScannedAlertDialog.toJson(config))
        // Unlike the partial-scan flag, a missing key here reads back as false, so the completion
        // dialog stays off unless it is enabled explicitly.
        put("confirmationAlertDialogEnabled", confirmationAlertDialogEnabled)
        // The style of the completion dialog is written unconditionally and read back by
        // GalleroAlertDialog's Map constructor.
        put("confirmationAlertDialog", confirmationAlertDialog.toJson(config))
    }
}
