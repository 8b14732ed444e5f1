/*
 * Computes the finder's insets inside a measured view for a zoomable finder. calculateInsets takes
 * the preview extent from calculatePreviewFrameSize and sizes the finder from its fixed height
 * scaled by zoomLevel and the first required aspect ratio. It centres the finder in the drawing
 * area left after sumInsets and adds the safe-area and finder insets. The result goes first to
 * onRecalculateDelegate and is then stored in the overlay padding fields, so the delegate must be
 * assigned before the first call.
 */
package io.gallero.sdk.ui.camera

import io.gallero.sdk.geometry.AspectRatio
import androidx.core.graphics.Insets
import kotlin.math.roundToInt

class ZoomFinderCoreMath : FinderCoreMath() {
    /**
     * Multiplies the finder height; ZoomFinderOverlayView keeps it between 1 and 100.
     */
    var zoomLevel: Float = 1f // 1 means no zoom

    /**
     * Calculates actual insets for the finder.
     */
    override fun calculateInsets(measuredWidth: Int, measuredHeight: Int): Insets {
        this.measuredWidth = measuredWidth
        this.measuredHeight = measuredHeight

        val (previewViewExtentWidth, previewViewExtentHeight) = calculatePreviewFrameSize(measuredWidth, measuredHeight)

        val previewViewExtentHeightOffset = (measuredHeight - previewViewExtentHeight) / 2
        val previewViewExtentWidthOffset = (measuredWidth - previewViewExtentWidth) / 2

        // area in the x/y-axis on the screen occupied by the preview
        val previewDrawingAreaWidth = previewViewExtentWidth - (sumInsets.left + sumInsets.right)
        val previewDrawingAreaHeight = previewViewExtentHeight - (sumInsets.top + sumInsets.bottom)

        val requestedFinderHeight = fixedFinderHeightInPx.takeIf { it > 0 } ?: DEFAULT_HEIGHT
        // Example: a requested height of 0 falls back to 100, and an 80 px preview extent then
        // caps it at 80; a non-positive extent caps it at 100 instead.
        val finderHeight = requestedFinderHeight.coerceAtMost(previewViewExtentHeight.takeIf { it > 0 } ?: DEFAULT_HEIGHT)
        val zoomCoefficient = fixedFinderWidthInPx / finderHeight
        val requiredAR: AspectRatio? = requiredAspectRatiosInternal?.getOrNull(0)
        val requiredRatio: Double = if (requiredAR != null) {
            requiredAR.width / requiredAR.height
        } else {
            DEFAULT_ASPECT_RATIO
        }

        var left = 0
        var top = 0
        var right = 0
        var bottom = 0

        // zoomCoefficient comes from integer division, e.g. 600 / 100 = 6; when it equals the
        // truncated ratio (6.0 gives 6), all four insets stay 0.
        if (zoomCoefficient != requiredRatio.toInt()) {
            var previewViewNeededHeight = (finderHeight * zoomLevel).toInt()
            // Example: a finder height of 100 at zoom 2 needs 200 px, which at ratio 4.0 is 800 px
            // wide; a 600 px drawing area refits it to 600 x 150.
            var previewViewNeededWidth = (previewViewNeededHeight * requiredRatio).toInt()

            // If the zoomed finder is wider than the drawing area, it is refit to the
            // drawing-area width with the same ratio.
            if (previewDrawingAreaWidth < previewViewNeededWidth) {
                // the finder would be wider than the preview: fit it into the drawing area width
                previewViewNeededHeight = (previewDrawingAreaWidth / requiredRatio).roundToInt()
                previewViewNeededWidth = previewDrawingAreaWidth
            }

            // center the finder within the drawing area
            val topBottomOffset = (previewDrawingAreaHeight - previewViewNeededHeight) / 2
            top = previewViewExtentHeightOffset.coerceAtLeast(safeAreaInsets.top) +
                finderInsets.top + topBottomOffset
            bottom = previewViewExtentHeightOffset.coerceAtLeast(safeAreaInsets.bottom) +
                topBottomOffset + finderInsets.bottom

            val rightLeftOffset = (previewDrawingAreaWidth - previewViewNeededWidth) / 2
            left = previewViewExtentWidthOffset.coerceAtLeast(safeAreaInsets.left) +
                finderInsets.left + rightLeftOffset
            right = previewViewExtentWidthOffset.coerceAtLeast(safeAreaInsets.right) +
                finderInsets.right + rightLeftOffset
        }

        val insets = Insets.of(left, top, right, bottom)

        // call delegate callback
        onRecalculateDelegate.onRecalculate(insets)

        overlayLeftPadding = insets.left
        overlayTopPadding = insets.top
        overlayRightPadding = insets.right
        overlayBottomPadding = insets.bottom
        return insets
    }

    companion object {
        @Deprecated("")
        const val DEFAULT_HEIGHT = 100

        @Deprecated("")
        const val DEFAULT_ASPECT_RATIO = 6.0
    }
}
