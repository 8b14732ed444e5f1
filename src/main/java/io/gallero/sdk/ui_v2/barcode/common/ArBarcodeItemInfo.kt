/*
 * Draws the information for each barcode in the AR overlay and places it from the bounds of the
 * barcode's polygon path. Both variants read the formatted data from the view model on each
 * composition and send taps to onArBarcodeItemClick. The general variant may add a counter badge
 * and then a label positioned by the configured position. The find-and-pick variant shows exactly
 * one state badge, picked in the order error, completed, partially scanned.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.layout
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArOverlayCounterBadge
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArTrackingBarcodeView
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.ArTrackingBarcodeViewPlaceholder
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.FindAndPickArOverlayCounterBadge
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.FindAndPickArOverlayStateBadge
import io.gallero.sdk.ui_v2.barcode.configuration.ArOverlayFindAndPickConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.ArOverlayGeneralConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemInfoPosition
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode

/** The item info of a barcode in the AR overlay, stacked above its polygon. */
@Composable
internal fun StackedArBarcodeItemInfo(item: BarcodeItem, anchor: Path, arOverlay: ArOverlayGeneralConfiguration, useCase: BarcodeUseCase, model: BaseBarcodeViewModel) =
    ArBarcodeItemInfo(item, anchor, BarcodeItemInfoPosition.STACKED, arOverlay, useCase, model)

/**
 * The item info of a barcode in the AR overlay: a counter badge (counting mode of multiple scanning,
 * for a counted barcode) and a label above or below the polygon [anchor]; a tap on either selects
 * the barcode.
 */
@Composable
internal fun ArBarcodeItemInfo(
    item: BarcodeItem,
    anchor: Path,
    position: BarcodeItemInfoPosition,
    arOverlay: ArOverlayGeneralConfiguration,
    useCase: BarcodeUseCase,
    model: BaseBarcodeViewModel,
) {
    val data = model.getFormattedData(item)
    val counterBadge = arOverlay.counterBadge
    // All four conditions must hold; a count of 0 hides the badge even in counting mode.
    val showCounter = data.count > 0 && useCase is MultipleScanningMode &&
        useCase.mode == MultipleBarcodesScanningMode.COUNTING && counterBadge.visible
    // The counter badge is drawn before the DISABLED check, so it can show even when the label is
    // disabled.
    if (showCounter) {
        ArOverlayCounterBadge(counterBadge, anchor, position, model::onArBarcodeItemClick, item, data, counterBadge)
    }
    if (position == BarcodeItemInfoPosition.DISABLED) return
    val selected = model.shouldHighlight(item)
    val modifier = Modifier
        .layout { measurable, constraints ->
            val placeable = measurable.measure(constraints.copy(minWidth = 0, minHeight = 0))
            val bounds = anchor.getBounds()
            // BELOW puts the label's top at the polygon's bottom; every other position puts its
            // bottom at the polygon's top, so a top of 300 and a label height of 40 give y = 260.
            val y = if (position == BarcodeItemInfoPosition.BELOW) bounds.bottom else bounds.top - placeable.height
            layout(placeable.width, placeable.height) {
                // Centred horizontally on the polygon: a centre x of 500 and a width of 120 give x
                // = 440.
                placeable.placeRelative((bounds.center.x - placeable.width / 2).toInt(), y.toInt())
            }
        }
        .clickable { model.onArBarcodeItemClick(item) }
    // Loading and error both show the placeholder in place of the data view.
    if (data.isLoading || data.isError) {
        ArTrackingBarcodeViewPlaceholder(modifier, arOverlay.barcodeItemConfiguration, selected)
    } else {
        ArTrackingBarcodeView(modifier, arOverlay.barcodeItemConfiguration, data, selected)
    }
}

/**
 * The badge of a barcode in the find-and-pick AR overlay: the scanned/expected count while
 * partially scanned, a check when completed, a cross when rejected. A tap selects the barcode.
 */
@Composable
internal fun FindAndPickArBarcodeItemInfo(item: BarcodeItem, anchor: Path, arOverlay: ArOverlayFindAndPickConfiguration, model: FindAndPickUseCaseViewModel) {
    val data = model.getFormattedData(item)
    val badge = arOverlay.badge
    val onClick = { model.onArBarcodeItemClick(item) }
    when {
        // Error is checked first, so a rejected barcode shows the cross even when its count has
        // reached the expected count.
        data.isError -> if (badge.rejected.visible) {
            FindAndPickArOverlayStateBadge(badge.rejected, anchor, rememberVectorPainter(Icons.Filled.Close), onClick)
        }
        // A count of 3 or 4 against an expected 3 counts as completed; if the chosen badge is
        // hidden, nothing is drawn and no other state is used instead.
        data.count >= data.expectedCount -> if (badge.completed.visible) {
            FindAndPickArOverlayStateBadge(badge.completed, anchor, rememberVectorPainter(Icons.Filled.Check), onClick)
        }
        else -> if (badge.partiallyScanned.visible) {
            // Reached only while the count is below the expected count and the item is not in
            // error.
            FindAndPickArOverlayCounterBadge(badge.partiallyScanned, anchor, data.count, data.expectedCount, onClick)
        }
    }
}
