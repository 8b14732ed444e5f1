package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import io.gallero.sdk.ui_v2.barcode.components.BottomSheetToggleButtonLayoutHeight
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.GalleroBarcodesArOverlay
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemInfoPosition
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.CollapsedVisibleHeight
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SheetMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import unnamed.AlertDialogContent
import unnamed.BarcodeArOverlayState
import unnamed.HintText
import unnamed.SheetDialog
import unnamed.safeAreaPaddings

/**
 * The values in this group are used as dp.
 */
private const val MIN_SCREEN_SIZE_MAX_VALUE = 60f

private const val MIN_SCREEN_SIZE_MIN_VALUE = 40f

private const val AR_ACTION_BUTTON_OFFSET = 56f

private const val SINGLE_AR_ACTION_BUTTON_MARGIN = 72f

private const val FABS_OFFSET = 16f

@Composable
internal fun calculateBottomHintMinSize(scope: BoxWithConstraintsScope): Dp {
    // Scales 60dp by the height/width ratio and clamps the result to 40..60dp, so any screen
    // taller than wide gets 60dp. For 400x800 the ratio is 0.5, giving 30dp, raised to 40dp; for
    // 600x800 it is 0.75, giving 45dp.
    return max(
            MIN_SCREEN_SIZE_MIN_VALUE.dp,
            min(MIN_SCREEN_SIZE_MAX_VALUE.dp, MIN_SCREEN_SIZE_MAX_VALUE.dp * (scope.maxHeight / scope.maxWidth)))
}

@Composable
internal fun getActionBarBottomPadding(bottomSheetHeight: Dp, remainingHeight: Dp, useCase: BarcodeUseCase): Dp {
    val bottomNavigationPadding: Dp = safeAreaPaddings().bottom
    return when (useCase) {
        is SingleScanningMode -> bottomNavigationPadding + if (bottomSheetHeight > remainingHeight) FABS_OFFSET.dp else AR_ACTION_BUTTON_OFFSET.dp
        is MultipleScanningMode -> bottomNavigationPadding + FABS_OFFSET.dp
        is FindAndPickScanningMode -> bottomNavigationPadding + FABS_OFFSET.dp
    }
}

@Composable
internal fun calculateSheetPickHeight(bottomSheetHeight: Dp, remainingHeight: Dp, configuration: BarcodeScannerScreenConfiguration): Dp {
    val bottomNavigationPadding = safeAreaPaddings().bottom
    // Single scanning and the BUTTON sheet mode leave no peek height, so nothing of the sheet
    // shows when collapsed.
    return when (val useCase = configuration.useCase) {
        is SingleScanningMode -> 0.dp
        is MultipleScanningMode -> when (useCase.sheet.mode) {
            SheetMode.BUTTON -> 0.dp
            SheetMode.COLLAPSED_SHEET -> bottomNavigationPadding + when (useCase.sheet.collapsedVisibleHeight) {
                // The peek height is 10% of the remaining height, capped at 100dp, plus the bottom
                // inset. With 600dp remaining it is 60dp; with 1200dp it is capped at 100dp.
                CollapsedVisibleHeight.SMALL -> min(100.dp, remainingHeight * 0.1f)
                // With 800dp remaining, 30% is 240dp, below the 300dp cap.
                CollapsedVisibleHeight.LARGE -> min(300.dp, remainingHeight * 0.3f)
            }
        }
        is FindAndPickScanningMode -> when (useCase.sheet.mode) {
            SheetMode.BUTTON -> 0.dp
            SheetMode.COLLAPSED_SHEET -> bottomNavigationPadding + when (useCase.sheet.collapsedVisibleHeight) {
                CollapsedVisibleHeight.SMALL -> min(100.dp, remainingHeight * 0.1f)
                CollapsedVisibleHeight.LARGE -> min(300.dp, remainingHeight * 0.3f)
            }
        }
    }
}

@Composable
internal fun calculateFinderBottomSafeArea(bottomSheetHeight: Dp, remainingHeight: Dp, useCase: BarcodeUseCase, arEnabled: Boolean): Dp {
    val bottomNavigationPadding = safeAreaPaddings().bottom
    val isBottomSheet = bottomSheetHeight > remainingHeight
    if (!arEnabled) {
        // Without AR the finder keeps a fixed 120dp, ignoring the use case, the sheet and the
        // safe-area inset.
        return 120.dp
    }
    return when (useCase) {
        is MultipleScanningMode -> bottomNavigationPadding + when (useCase.sheet.mode) {
            // BUTTON mode reserves the toggle button height plus the 56dp action offset and the
            // 16dp FAB offset above the bottom inset.
            SheetMode.BUTTON -> BottomSheetToggleButtonLayoutHeight + AR_ACTION_BUTTON_OFFSET.dp + FABS_OFFSET.dp
            SheetMode.COLLAPSED_SHEET -> SINGLE_AR_ACTION_BUTTON_MARGIN.dp
        }

        is FindAndPickScanningMode -> bottomNavigationPadding + when (useCase.sheet.mode) {
            SheetMode.BUTTON -> BottomSheetToggleButtonLayoutHeight + AR_ACTION_BUTTON_OFFSET.dp + FABS_OFFSET.dp
            SheetMode.COLLAPSED_SHEET -> SINGLE_AR_ACTION_BUTTON_MARGIN.dp
        }

        is SingleScanningMode -> {
            // Without a bottom sheet the finder also keeps clear of the result sheet peek area
            val sheetOffset = if (isBottomSheet) 0.dp else min(100.dp, remainingHeight * 0.1f)
            // A sheet taller than the remaining height gets only the 56dp action offset plus the
            // safe-area inset. Otherwise, with 600dp remaining, it is inset + 72 + min(100, 60) =
            // inset + 132dp.
            bottomNavigationPadding + if (isBottomSheet) AR_ACTION_BUTTON_OFFSET.dp + sheetOffset else SINGLE_AR_ACTION_BUTTON_MARGIN.dp + sheetOffset
        }

        else -> bottomNavigationPadding + SINGLE_AR_ACTION_BUTTON_MARGIN.dp
    }
}

@Composable
internal fun calculateFabScreenBottomPadding(bottomSheetHeight: Dp, remainingHeight: Dp, useCase: BarcodeUseCase): Dp {
    val bottomNavigationPadding = safeAreaPaddings().bottom
    return when (useCase) {
        is SingleScanningMode -> if (bottomSheetHeight < remainingHeight) {
            // Lifts the FABs only by the part of the result-sheet peek area that exceeds the
            // action button offset, never below zero. With 800dp remaining: min(100, 80) - 56 =
            // 24dp. With 400dp remaining: 40 - 56 is floored to 0dp.
            max(0.dp, min(100.dp, remainingHeight * 0.1f) - AR_ACTION_BUTTON_OFFSET.dp)
        } else {
            0.dp
        }
        is MultipleScanningMode -> when (useCase.sheet.mode) {
            // Unlike the collapsed sheet branch, BUTTON mode does not add the bottom safe-area
            // inset here.
            SheetMode.BUTTON -> BottomSheetToggleButtonLayoutHeight
            SheetMode.COLLAPSED_SHEET -> bottomNavigationPadding + FABS_OFFSET.dp
        }
        is FindAndPickScanningMode -> when (useCase.sheet.mode) {
            SheetMode.BUTTON -> BottomSheetToggleButtonLayoutHeight
            SheetMode.COLLAPSED_SHEET -> bottomNavigationPadding + FABS_OFFSET.dp
        }
    }
}

@Composable
fun DefaultArView(
        arOverlayState: BarcodeArOverlayState,
        model: BaseBarcodeViewModel,
        configuration: BarcodeScannerScreenConfiguration,
        density: Density,
) {
    // remember has no keys, so a configuration replaced after the first composition is not picked
    // up here.
    val useCase = remember { configuration.useCase }
    val arOverlay = remember {
        // Find-and-pick configurations must be rendered by FindAndPickArView; reaching this branch
        // throws.
        when (useCase) {
            is MultipleScanningMode -> useCase.arOverlay
            is SingleScanningMode -> useCase.arOverlay
            is FindAndPickScanningMode -> error("FindAndPickScanningMode is not supported for this AR view")
        }
    }
    val deselectedStrokeColor = arOverlay.polygon.deselected.strokeColor.colorOrPalette()
    val selectedStrokeColor = arOverlay.polygon.selected.strokeColor.colorOrPalette()
    val deselectedFillColor = arOverlay.polygon.deselected.fillColor.colorOrPalette()
    val selectedFillColor = arOverlay.polygon.selected.fillColor.colorOrPalette()
    val barcodeItemInfoPosition = arOverlay.barcodeItemInfoPosition
    GalleroBarcodesArOverlay(
            arOverlayState,
            { item -> model.shouldHighlight(item) },
            { item -> model.getFormattedData(item) },
            { item ->
                when (barcodeItemInfoPosition) {
                    BarcodeItemInfoPosition.STACKED -> StackedArBarcodeItemInfo(item, arOverlay, useCase, model)
                    BarcodeItemInfoPosition.DISABLED -> Unit
                    BarcodeItemInfoPosition.BELOW,
                    BarcodeItemInfoPosition.ABOVE -> ArBarcodeItemInfo(item, barcodeItemInfoPosition, arOverlay, useCase, model)
                }
            },
            { style, _ ->
                val visible = arOverlay.polygon.visible
                // Values from the configuration are read as dp and converted with the given
                // density, so pixel sizes follow the screen density.
                val deselectedCornerRadius = with(density) { arOverlay.polygon.deselected.cornerRadius.toFloat().dp.toPx() }
                val selectedCornerRadius = with(density) { arOverlay.polygon.selected.cornerRadius.toFloat().dp.toPx() }
                val deselectedStrokeWidth = with(density) { arOverlay.polygon.deselected.strokeWidth.toFloat().dp.toPx() }
                val selectedStrokeWidth = with(density) { arOverlay.polygon.selected.strokeWidth.toFloat().dp.toPx() }
                // Arguments are positional. Radius and width come selected first, then deselected,
                // but stroke and fill colors come deselected first, then selected. Swapping any
                // pair silently mixes the two looks.
                style.copy(
                        visible,
                        true,
                        true,
                        selectedCornerRadius,
                        selectedStrokeWidth,
                        deselectedCornerRadius,
                        deselectedStrokeWidth,
                        deselectedStrokeColor,
                        selectedStrokeColor,
                        deselectedFillColor,
                        selectedFillColor,
                        false
                )
            },
            model::onArBarcodeItemClick,
    )
}

@Composable
fun FindAndPickArView(
        arOverlayState: BarcodeArOverlayState,
        model: FindAndPickUseCaseViewModel,
        configuration: BarcodeScannerScreenConfiguration,
        density: Density,
) {
    // Throws when the configuration holds any other use case, so this view is only valid for find
    // and pick.
    val useCase = remember {
        configuration.useCase as? FindAndPickScanningMode
                ?: error("FindAndPickScanningMode is not supported for this AR view")
    }
    val arOverlay = remember { useCase.arOverlay }
    // Colors are resolved once per composition, outside the style lambda, so the lambda only picks
    // between precomputed values.
    val rejectedStrokeColor = arOverlay.polygon.rejected.strokeColor.colorOrPalette()
    val partiallyScannedStrokeColor = arOverlay.polygon.partiallyScanned.strokeColor.colorOrPalette()
    val completedStrokeColor = arOverlay.polygon.completed.strokeColor.colorOrPalette()
    val rejectedFillColor = arOverlay.polygon.rejected.fillColor.colorOrPalette()
    val partiallyScannedFillColor = arOverlay.polygon.partiallyScanned.fillColor.colorOrPalette()
    val completedFillColor = arOverlay.polygon.completed.fillColor.colorOrPalette()
    val rejectedCornerRadius = with(density) { arOverlay.polygon.rejected.cornerRadius.toFloat().dp.toPx() }
    val partiallyScannedCornerRadius = with(density) { arOverlay.polygon.partiallyScanned.cornerRadius.toFloat().dp.toPx() }
    val completedCornerRadius = with(density) { arOverlay.polygon.completed.cornerRadius.toFloat().dp.toPx() }
    val rejectedStrokeWidth = with(density) { arOverlay.polygon.rejected.strokeWidth.toFloat().dp.toPx() }
    val partiallyScannedStrokeWidth = with(density) { arOverlay.polygon.partiallyScanned.strokeWidth.toFloat().dp.toPx() }
    val completedStrokeWidth = with(density) { arOverlay.polygon.completed.strokeWidth.toFloat().dp.toPx() }
    GalleroBarcodesArOverlay(
            arOverlayState,
            { item -> model.shouldHighlight(item) },
            { item -> model.getFormattedData(item) },
            { item -> FindAndPickArBarcodeItemInfo(item, arOverlay, model) },
            { style, item ->
                val data = model.getFormattedData(item)
                // A count equal to or above expectedCount counts as completed. While data is
                // loading, the deselected look borrows the partially scanned values instead of the
                // rejected ones.
                val isPartiallyScanned = data.count < data.expectedCount
                // Selected look: partially scanned or completed; deselected look: loading or rejected
                style.copy(
                        arOverlay.polygon.visible,
                        true,
                        true,
                        if (isPartiallyScanned) partiallyScannedCornerRadius else completedCornerRadius,
                        if (isPartiallyScanned) partiallyScannedStrokeWidth else completedStrokeWidth,
                        if (data.isLoading) partiallyScannedCornerRadius else rejectedCornerRadius,
                        if (data.isLoading) partiallyScannedStrokeWidth else rejectedStrokeWidth,
                        if (data.isLoading) partiallyScannedStrokeColor else rejectedStrokeColor,
                        if (isPartiallyScanned) partiallyScannedStrokeColor else completedStrokeColor,
                        if (data.isLoading) partiallyScannedFillColor else rejectedFillColor,
                        if (isPartiallyScanned) partiallyScannedFillColor else completedFillColor,
                        false
                )
            },
            model::onArBarcodeItemClick,
    )
}

// Dialogs

@Composable
internal fun Hint(
        modifier: Modifier,
        configuration: BarcodeScannerScreenConfiguration,
) {
    val visible = configuration.userGuidance.visible
    val background = configuration.userGuidance.background
    val textStyle = configuration.userGuidance.title
    Box(
            modifier = androidx.compose.foundation.layout.c.m(
                    androidx.compose.foundation.layout.c.b(
                            modifier.padding(top = 16.dp).padding(horizontal = 24.dp),
                            1f
                    ),
                    3
            ),
            contentAlignment = Alignment.Center,
    ) {
        HintText(
                androidx.compose.foundation.layout.c.n(Modifier.padding(horizontal = 16.dp)),
                visible,
                background,
                textStyle,
                null,
                null,
        )
    }
}

@Composable
internal fun SingleUseCaseDialogs(
        model: SingleScanningUseCaseViewModel,
        configuration: BarcodeScannerScreenConfiguration,
) {
    val step by model.uiSteps.collectAsState()
    val useCaseConfiguration = configuration.useCase as SingleScanningMode
    // Loading and mapping failure steps take their colors from barcodeInfoMapping; every other
    // step uses the use case's own colors.
    val overlayColor = when (step) {
        is SingleScanningStep.LoadingData -> useCaseConfiguration.barcodeInfoMapping.modalOverlayColor
        is SingleScanningStep.MappingFailure -> useCaseConfiguration.barcodeInfoMapping.modalOverlayColor
        is SingleScanningStep.PresentingResult -> useCaseConfiguration.modalOverlayColor
        else -> useCaseConfiguration.modalOverlayColor
    }
    val sheetColor = when (step) {
        is SingleScanningStep.LoadingData -> useCaseConfiguration.barcodeInfoMapping.sheetColor
        is SingleScanningStep.MappingFailure -> useCaseConfiguration.barcodeInfoMapping.sheetColor
        is SingleScanningStep.PresentingResult -> useCaseConfiguration.sheetColor
        else -> useCaseConfiguration.sheetColor
    }
    // With an empty dismiss handler, the dialog closes only when this flow turns false.
    val showDialogInput by model.showConfirmationDialog.collectAsState()
    val resolvedOverlayColor = overlayColor.colorOrPalette()
    val resolvedSheetColor = sheetColor.colorOrPalette()
    SheetDialog(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 56.dp),
            visible = showDialogInput,
            sheetColor = resolvedSheetColor,
            overlayColor = resolvedOverlayColor,
            onDismissRequest = {}, // should not be dismissed
    ) {
        SingleScanningStepDialogContent(step, useCaseConfiguration, configuration, model)
    }
}

@Composable
internal fun MultipleUseCaseDialogs(
        model: MultipleScanningUseCaseViewModel,
        configuration: BarcodeScannerScreenConfiguration,
) {
    val useCaseConfiguration = configuration.useCase as MultipleScanningMode
    val dialogInput by model.showCountEditDialog.collectAsState()
    val sheetColor = useCaseConfiguration.manualCountEditDialog.sheetColor.colorOrPalette()
    val overlayColor = useCaseConfiguration.manualCountEditDialog.modalOverlayColor.colorOrPalette()
    // Cancelling the count edit dialog goes through the same handler as the error dialog below.
    SheetDialog(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 56.dp),
            alignment = Alignment.BottomCenter,
            visible = dialogInput,
            sheetColor = sheetColor,
            overlayColor = overlayColor,
            onDismissRequest = model::onCancelBarcodeCounter,
    ) {
        ManualCountEditDialogContent(model, configuration)
    }
    val isErrorDialogVisible by model.showErrorDialog.collectAsState()
    // No sheetColor or overlayColor is passed, so whatever SheetDialog uses otherwise applies to
    // the error dialog.
    SheetDialog(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 56.dp),
            visible = isErrorDialogVisible,
            onDismissRequest = model::onCancelBarcodeCounter,
    ) {
        CountErrorDialogContent(useCaseConfiguration, model)
    }
}

@Composable
internal fun FindAndPickUseCaseDialogs(
        model: FindAndPickUseCaseViewModel,
        configuration: BarcodeScannerScreenConfiguration,
) {
    val dialog by model.dialog.collectAsState()
    val useCase = configuration.useCase as FindAndPickScanningMode
    // When the dialog matches none of the listed types, the manual count edit colors are used as a
    // fallback.
    val sheetColor = when (dialog) {
        is FindAndPickUseCaseViewModel.FindAndPickDialogEditCount -> useCase.manualCountEditDialog.sheetColor
        is FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation -> useCase.confirmationAlertDialog.sheetColor
        is FindAndPickUseCaseViewModel.FindAndPickDialogPartial -> useCase.partialScannedAlertDialog.sheetColor
        else -> useCase.manualCountEditDialog.sheetColor
    }.colorOrPalette()
    val overlayColor = when (dialog) {
        is FindAndPickUseCaseViewModel.FindAndPickDialogEditCount -> useCase.manualCountEditDialog.modalOverlayColor
        is FindAndPickUseCaseViewModel.FindAndPickDialogConfirmation -> useCase.confirmationAlertDialog.modalOverlayColor
        is FindAndPickUseCaseViewModel.FindAndPickDialogPartial -> useCase.partialScannedAlertDialog.modalOverlayColor
        else -> useCase.manualCountEditDialog.modalOverlayColor
    }.colorOrPalette()
    // Visibility comes from its own flow, while the colors and content follow the dialog flow.
    val dialogInput by model.showDialog.collectAsState()
    SheetDialog(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 56.dp),
            alignment = Alignment.BottomCenter,
            visible = dialogInput,
            sheetColor = sheetColor,
            overlayColor = overlayColor,
            onDismissRequest = model::onCancelBarcodeCounter,
    ) {
        FindAndPickDialogContent(dialog, configuration, model, useCase)
    }
}

@Composable
private fun BarcodeInfoDialogPreviewOneButton() {
    Box(modifier = Modifier.background(Color.White)) {
        val partialScannedAlertDialog = FindAndPickScanningMode().partialScannedAlertDialog
        AlertDialogContent(null, partialScannedAlertDialog, {}, null, {})
    }
}

@Composable
private fun BarcodeInfoDialogPreviewNoButtons() {
    Box(modifier = Modifier.background(Color.White)) {
        val confirmationAlertDialog = FindAndPickScanningMode().confirmationAlertDialog
        AlertDialogContent(null, confirmationAlertDialog, {}, null, {})
    }
}
