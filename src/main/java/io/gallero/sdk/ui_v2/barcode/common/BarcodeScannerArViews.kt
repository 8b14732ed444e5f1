package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.GalleroBarcodesArOverlay
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemInfoPosition
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.FindAndPickScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import unnamed.BarcodeArOverlayState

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
            { item, anchor ->
                when (barcodeItemInfoPosition) {
                    BarcodeItemInfoPosition.STACKED -> StackedArBarcodeItemInfo(item, anchor, arOverlay, useCase, model)
                    BarcodeItemInfoPosition.DISABLED -> Unit
                    BarcodeItemInfoPosition.BELOW,
                    BarcodeItemInfoPosition.ABOVE -> ArBarcodeItemInfo(item, anchor, barcodeItemInfoPosition, arOverlay, useCase, model)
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
            { item, anchor -> FindAndPickArBarcodeItemInfo(item, anchor, arOverlay, model) },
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

