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
        sheetMode = SheetMode.COLLAPSED_SHEET,
        collapsedVisibleHeight = CollapsedVisibleHeight.SMALL,
        backgroundButton = BadgedButton(
            backgroundColor = GalleroColor("?sbColorSurface", false),
            textColor = GalleroColor("?sbColorPrimary", false),
            shouldHaveBadge = true,
            badgeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
            badgeTextColor = GalleroColor("?sbColorOnPrimary", false),
            selectedBadgeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
            selectedBadgeTextColor = GalleroColor("?sbColorOnPrimary", false),
        ),
    ),
    var sheetContent: SheetContent = SheetContent(
        backgroundColor = GalleroColor("?sbColorSurface", false),
        icon = GalleroColor("?sbColorOutline", false),
        shouldDisplayTitle = true,
        relatedItemIndicatorColor = GalleroColor("?sbColorOutline", false),
        overflownIndicatorColor = GalleroColor("?sbColorPrimary", false),
        sheetTitle = StyledText(true, "?findAndPickSheetTitle", GalleroColor("?sbColorOnSurface", false), false),
        resetButton = ButtonConfiguration(
            true,
            "?sheetResetButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            contentForeground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
        ),
        barcodeTitle = StyledText(value = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        barcodeSubtitle = StyledText(value = "?findAndPickSheetBarcodeItemSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        withCount = true,
        addNewButton = ButtonConfiguration(
            true,
            "?sheetSubmitButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            contentForeground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
        ),
        emptySheetButton = ButtonConfiguration(
            true,
            "?sheetStartScanningButton",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            contentForeground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false),
        ),
        placeholderText = StyledText(value = "?sheetPlaceholderTitle", color = GalleroColor("?sbColorOnSurface", false)),
        placeholderSubtext = StyledText(
            value = "?sheetPlaceholderSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant", false),
        ),
        borderColor = GalleroColor("?sbColorOutline", false),
        arButton = IconStyle(
            actionActive = true,
            colorActive = GalleroColor("?sbColorOnSurface", false),
        ),
        deleteButton = SwipeToDelete(
            false,
            GalleroColor("?sbColorNegative", false),
            GalleroColor("?sbColorOnPrimary", false)
        ),
    ),
    var manualCountEditDialog: ManualCountEditDialog = ManualCountEditDialog(
        backgroundColor = GalleroColor("?sbColorSurface", false),
        borderColor = GalleroColor("?sbColorOutline", false),
        dim = GalleroColor("?sbColorModalOverlay", false),
        title = StyledText(value = "?manualCountEditDialogTitle", color = GalleroColor("?sbColorOnSurface", false)),
        info = StyledText(value = "?manualCountEditDialogInfo", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        applyButton = ButtonConfiguration(
            true,
            "?manualCountEditDialogUpdateButton",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            contentForeground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false),
        ),
        cancelButton = ButtonConfiguration(
            true,
            "?manualCountEditDialogCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            contentForeground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
        ),
        selectedIndicatorColor = IconStyle(
            actionActive = true,
            colorActive = GalleroColor("?sbColorOnSurfaceVariant", false)
        )
    ),
    var arOverlay: ArOverlayFindAndPickConfiguration = ArOverlayFindAndPickConfiguration(
        indicateRelatedItems = true,
        indicateSelectedDataMatrixCodes = true,
        basicOverlay = FindAndPickArOverlayPolygonConfiguration(
            emptyLineStyle = PolygonStyle(
                fillColor = GalleroColor("?sbColorWarning", false),
                strokeColor = GalleroColor("#00000000", false),
                strokeWidth = 3.0,
                cornerRadius = 5.0,
            ),
            selectedStyle = PolygonStyle(
                fillColor = GalleroColor("?sbColorSurface", false),
                strokeColor = GalleroColor("#00000000", false),
                strokeWidth = 3.0,
                cornerRadius = 5.0,
            ),
            multiSelectedStyle = PolygonStyle(
                fillColor = GalleroColor("?sbColorPositive", false),
                strokeColor = GalleroColor("#00000000", false),
                strokeWidth = 3.0,
                cornerRadius = 5.0,
            ),
        ),
        fullOverlay = FindAndPickBadgeConfiguration(
            decoratedBadgeStyle = BadgeStyle(
                drawPattern = true,
                backgroundStyle = BackgroundStyle(
                    backgroundColor = GalleroColor("#000000FF", false),
                    borderColor = GalleroColor("?sbColorWarning", false),
                    borderRadius = 0.0,
                ),
                textColor = GalleroColor("?sbColorOnSurface", false),
            ),
            inactiveBadgeStyle = BadgeStyle(
                drawPattern = true,
                backgroundStyle = BackgroundStyle(
                    backgroundColor = GalleroColor("#000000FF", false),
                    borderColor = GalleroColor("?sbColorSurface", false),
                    borderRadius = 0.0,
                ),
                textColor = GalleroColor("?sbColorOnSurface", false),
            ),
            selectedBadgeStyle = BadgeStyle(
                drawPattern = true,
                backgroundStyle = BackgroundStyle(
                    backgroundColor = GalleroColor("#000000FF", false),
                    borderColor = GalleroColor("?sbColorPositive", false),
                    borderRadius = 0.0,
                ),
                textColor = GalleroColor("?sbColorOnSurface", false),
            ),
        ),
    ),
    var partialScannedAlertDialogEnabled: Boolean = true,
    var partialScannedAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(value = "?findAndPickPartialAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
        subtitle = StyledText(value = "?findAndPickPartialAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        backgroundColor = GalleroColor("?sbColorSurface", false),
        dim = GalleroColor("?sbColorModalOverlay", false),
        borderColor = GalleroColor("?sbColorOutline", false),
        firstButton = ButtonConfiguration(
            true,
            "?findAndPickPartialAlertSubmitButton",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            contentForeground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
        ),
        secondButton = ButtonConfiguration(
            true,
            "?findAndPickPartialAlertCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            contentForeground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
        ),
    ),
    var confirmationAlertDialogEnabled: Boolean = false,
    var confirmationAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(value = "?findAndPickCompleteAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
        subtitle = StyledText(value = "?findAndPickCompleteAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        backgroundColor = GalleroColor("?sbColorSurface", false),
        dim = GalleroColor("?sbColorModalOverlay", false),
        borderColor = GalleroColor("?sbColorOutline", false),
        firstButton = ButtonConfiguration(
            true,
            "?findAndPickCompleteAlertSubmitButton",
            background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
            contentForeground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
        ),
        secondButton = ButtonConfiguration(
            true,
            "?findAndPickCompleteAlertCancelButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
            contentForeground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
        ),
    ),
) : BarcodeUseCase(), Parcelable {

    // default() returns a new instance with every property at its declared default, so callers
    // never share one mutable configuration.
    companion object {
        @JvmStatic
        fun default(): FindAndPickScanningMode = FindAndPickScanningMode()
    }

    // The value is a constant set in the class body, so it is left out of the parcel and is set
    // again when the object is recreated from it.
    @IgnoredOnParcel
    override val _type: String = "FindAndPickScanningMode"

    // Builds the mode from a loosely typed map, for example parsed JSON. A key that is absent
    // falls back to the same default as the primary constructor, so any default changed there must
    // be changed here as well. A key that is present but null, or holds a value of the wrong type,
    // makes its cast throw instead of falling back. countingRepeatDelay accepts any Number and
    // truncates it, so 1500.9 becomes 1500. Each item under expectedBarcodes must itself be a map.
    // Colors read from the map are always created with false as the second argument.
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        scanningCompletedColor = if (source.containsKey("scanningCompletedColor")) GalleroColor(source["scanningCompletedColor"] as String, false) else GalleroColor("?sbColorPositive", false),
        scanningPartiallyColor = if (source.containsKey("scanningPartiallyColor")) GalleroColor(source["scanningPartiallyColor"] as String, false) else GalleroColor("?sbColorWarning", false),
        scanningNotScannedColor = if (source.containsKey("scanningNotScannedColor")) GalleroColor(source["scanningNotScannedColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        allowPartialScan = if (source.containsKey("allowPartialScan")) source["allowPartialScan"] as Boolean else false,
        expectedBarcodes = if (source.containsKey("expectedBarcodes")) (source["expectedBarcodes"] as List<*>).map { ExpectedBarcode(it as Map<String, Any?>) }.toMutableList() else emptyList(),
        countingRepeatDelay = if (source.containsKey("countingRepeatDelay")) (source["countingRepeatDelay"] as Number).toInt() else 1_000,
        sheet = if (source.containsKey("sheet")) Sheet(source["sheet"] as Map<String, Any?>) else Sheet(
            sheetMode = SheetMode.COLLAPSED_SHEET,
            collapsedVisibleHeight = CollapsedVisibleHeight.SMALL,
            backgroundButton = BadgedButton(
                backgroundColor = GalleroColor("?sbColorSurface", false),
                textColor = GalleroColor("?sbColorPrimary", false),
                shouldHaveBadge = true,
                badgeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                badgeTextColor = GalleroColor("?sbColorOnPrimary", false),
                selectedBadgeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                selectedBadgeTextColor = GalleroColor("?sbColorOnPrimary", false),
            ),
        ),
        sheetContent = if (source.containsKey("sheetContent")) SheetContent(source["sheetContent"] as Map<String, Any?>) else SheetContent(
            backgroundColor = GalleroColor("?sbColorSurface", false),
            icon = GalleroColor("?sbColorOutline", false),
            shouldDisplayTitle = true,
            relatedItemIndicatorColor = GalleroColor("?sbColorOutline", false),
            overflownIndicatorColor = GalleroColor("?sbColorPrimary", false),
            sheetTitle = StyledText(true, "?findAndPickSheetTitle", GalleroColor("?sbColorOnSurface", false), false),
            resetButton = ButtonConfiguration(
                true,
                "?sheetResetButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                contentForeground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
            ),
            barcodeTitle = StyledText(value = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
            barcodeSubtitle = StyledText(value = "?findAndPickSheetBarcodeItemSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            withCount = true,
            addNewButton = ButtonConfiguration(
                true,
                "?sheetSubmitButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                contentForeground = ForegroundStyle(false, GalleroColor("?sbColorOnSurface", false), false),
            ),
            emptySheetButton = ButtonConfiguration(
                true,
                "?sheetStartScanningButton",
                background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
                contentForeground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false),
            ),
            placeholderText = StyledText(value = "?sheetPlaceholderTitle", color = GalleroColor("?sbColorOnSurface", false)),
            placeholderSubtext = StyledText(
                value = "?sheetPlaceholderSubtitle",
                color = GalleroColor("?sbColorOnSurfaceVariant", false),
            ),
            borderColor = GalleroColor("?sbColorOutline", false),
            arButton = IconStyle(
                actionActive = true,
                colorActive = GalleroColor("?sbColorOnSurface", false),
            ),
            deleteButton = SwipeToDelete(
                false,
                GalleroColor("?sbColorNegative", false),
                GalleroColor("?sbColorOnPrimary", false)
            ),
        ),
        manualCountEditDialog = if (source.containsKey("manualCountEditDialog")) ManualCountEditDialog(source["manualCountEditDialog"] as Map<String, Any?>) else ManualCountEditDialog(
            backgroundColor = GalleroColor("?sbColorSurface", false),
            borderColor = GalleroColor("?sbColorOutline", false),
            dim = GalleroColor("?sbColorModalOverlay", false),
            title = StyledText(value = "?manualCountEditDialogTitle", color = GalleroColor("?sbColorOnSurface", false)),
            info = StyledText(value = "?manualCountEditDialogInfo", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            applyButton = ButtonConfiguration(
                true,
                "?manualCountEditDialogUpdateButton",
                background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
                contentForeground = ForegroundStyle(false, GalleroColor("?sbColorOnPrimary", false), false),
            ),
            cancelButton = ButtonConfiguration(
                true,
                "?manualCountEditDialogCancelButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                contentForeground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
            ),
            selectedIndicatorColor = IconStyle(
                actionActive = true,
                colorActive = GalleroColor("?sbColorOnSurfaceVariant", false)
            )
        ),
        arOverlay = if (source.containsKey("arOverlay")) ArOverlayFindAndPickConfiguration(source["arOverlay"] as Map<String, Any?>) else ArOverlayFindAndPickConfiguration(
            indicateRelatedItems = true,
            indicateSelectedDataMatrixCodes = true,
            basicOverlay = FindAndPickArOverlayPolygonConfiguration(
                emptyLineStyle = PolygonStyle(
                    fillColor = GalleroColor("?sbColorWarning", false),
                    strokeColor = GalleroColor("#00000000", false),
                    strokeWidth = 3.0,
                    cornerRadius = 5.0,
                ),
                selectedStyle = PolygonStyle(
                    fillColor = GalleroColor("?sbColorSurface", false),
                    strokeColor = GalleroColor("#00000000", false),
                    strokeWidth = 3.0,
                    cornerRadius = 5.0,
                ),
                multiSelectedStyle = PolygonStyle(
                    fillColor = GalleroColor("?sbColorPositive", false),
                    strokeColor = GalleroColor("#00000000", false),
                    strokeWidth = 3.0,
                    cornerRadius = 5.0,
                ),
            ),
            fullOverlay = FindAndPickBadgeConfiguration(
                decoratedBadgeStyle = BadgeStyle(
                    drawPattern = true,
                    backgroundStyle = BackgroundStyle(
                        backgroundColor = GalleroColor("#000000FF", false),
                        borderColor = GalleroColor("?sbColorWarning", false),
                        borderRadius = 0.0,
                    ),
                    textColor = GalleroColor("?sbColorOnSurface", false),
                ),
                inactiveBadgeStyle = BadgeStyle(
                    drawPattern = true,
                    backgroundStyle = BackgroundStyle(
                        backgroundColor = GalleroColor("#000000FF", false),
                        borderColor = GalleroColor("?sbColorSurface", false),
                        borderRadius = 0.0,
                    ),
                    textColor = GalleroColor("?sbColorOnSurface", false),
                ),
                selectedBadgeStyle = BadgeStyle(
                    drawPattern = true,
                    backgroundStyle = BackgroundStyle(
                        backgroundColor = GalleroColor("#000000FF", false),
                        borderColor = GalleroColor("?sbColorPositive", false),
                        borderRadius = 0.0,
                    ),
                    textColor = GalleroColor("?sbColorOnSurface", false),
                ),
            ),
        ),
        partialScannedAlertDialogEnabled = if (source.containsKey("partialScannedAlertDialogEnabled")) source["partialScannedAlertDialogEnabled"] as Boolean else true,
        partialScannedAlertDialog = if (source.containsKey("partialScannedAlertDialog")) GalleroAlertDialog(source["partialScannedAlertDialog"] as Map<String, Any?>) else GalleroAlertDialog(
            title = StyledText(value = "?findAndPickPartialAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
            subtitle = StyledText(value = "?findAndPickPartialAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            backgroundColor = GalleroColor("?sbColorSurface", false),
            dim = GalleroColor("?sbColorModalOverlay", false),
            borderColor = GalleroColor("?sbColorOutline", false),
            firstButton = ButtonConfiguration(
                true,
                "?findAndPickPartialAlertSubmitButton",
                background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
                contentForeground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
            ),
            secondButton = ButtonConfiguration(
                true,
                "?findAndPickPartialAlertCancelButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                contentForeground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
            ),
        ),
        confirmationAlertDialogEnabled = if (source.containsKey("confirmationAlertDialogEnabled")) source["confirmationAlertDialogEnabled"] as Boolean else false,
        confirmationAlertDialog = if (source.containsKey("confirmationAlertDialog")) GalleroAlertDialog(source["confirmationAlertDialog"] as Map<String, Any?>) else GalleroAlertDialog(
            title = StyledText(value = "?findAndPickCompleteAlertTitle", color = GalleroColor("?sbColorOnSurface", false)),
            subtitle = StyledText(value = "?findAndPickCompleteAlertSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            backgroundColor = GalleroColor("?sbColorSurface", false),
            dim = GalleroColor("?sbColorModalOverlay", false),
            borderColor = GalleroColor("?sbColorOutline", false),
            firstButton = ButtonConfiguration(
                true,
                "?findAndPickCompleteAlertSubmitButton",
                background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
                contentForeground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false),
            ),
            secondButton = ButtonConfiguration(
                true,
                "?findAndPickCompleteAlertCancelButton",
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                contentForeground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false), false),
            ),
        )
    )

    // Converts the JSON to a map and delegates to the Map constructor, so the same defaults and
    // casting rules apply.
    constructor(json: JSONObject) : this(json.toMap())

    // The generated copy() alone would share every nested object with the original. Each nested
    // configuration and each expected barcode is therefore replaced with its own clone() result,
    // so changing a nested field on the clone leaves this instance untouched. The three colors are
    // rebuilt from their value alone. Booleans, countingRepeatDelay and the _type constant are
    // plain values and need no extra handling.
    override fun clone(): FindAndPickScanningMode = copy(
        scanningCompletedColor = GalleroColor(scanningCompletedColor.value),
        scanningPartiallyColor = GalleroColor(scanningPartiallyColor.value),
        scanningNotScannedColor = GalleroColor(scanningNotScannedColor.value),
        expectedBarcodes = expectedBarcodes.map { it.clone() },
        sheet = sheet.clone(),
        sheetContent = sheetContent.clone(),
        manualCountEditDialog = manualCountEditDialog.clone(),
        arOverlay = arOverlay.clone(),
        partialScannedAlertDialog = partialScannedAlertDialog.clone(),
        confirmationAlertDialog = confirmationAlertDialog.clone()
    )

    // Writes every property under the same key the Map constructor reads, so the output can be
    // passed back through the JSONObject constructor. The config argument is handed down to every
    // nested object that takes one. The colors are written with their own toJson(), which takes no
    // config.
    override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
        // _type is written first. It carries the constant class name, which tells readers of the
        // JSON which use case this object holds.
        put("_type", _type)
        put("scanningCompletedColor", scanningCompletedColor.toJson())
        put("scanningPartiallyColor", scanningPartiallyColor.toJson())
        put("scanningNotScannedColor", scanningNotScannedColor.toJson())
        put("allowPartialScan", allowPartialScan)
        // An empty expectedBarcodes list is written as an empty array, never omitted, and the
        // order of the list is kept.
        put("expectedBarcodes", JSONArray().apply { expectedBarcodes.forEach { put(it.toJson(config)) } })
        // Written as the stored Int, so a fractional delay that was truncated on input does not
        // come back.
        put("countingRepeatDelay", countingRepeatDelay)
        put("sheet", sheet.toJson(config))
        put("sheetContent", sheetContent.toJson(config))
        put("manualCountEditDialog", manualCountEditDialog.toJson(config))
        put("arOverlay", arOverlay.toJson(config))
        put("partialScannedAlertDialogEnabled", partialScannedAlertDialogEnabled)
        put("partialScannedAlertDialog", partialScannedAlertDialog.toJson(config))
        put("confirmationAlertDialogEnabled", confirmationAlertDialogEnabled)
        put("confirmationAlertDialog", confirmationAlertDialog.toJson(config))
    }
}
