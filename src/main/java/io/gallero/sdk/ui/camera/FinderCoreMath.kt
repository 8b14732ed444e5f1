/*
 * Computes where the camera finder rectangle sits inside a measured view and returns it as four
 * overlay paddings. calculateInsets does the work in stages. It shrinks the measured size to the
 * visible preview frame, then removes the finder insets and any safe area not already covered by
 * letterbox bars. It then sizes the finder from fixed pixel sizes or from an aspect ratio, and
 * splits the leftover space by the alignment biases. The result goes to onRecalculateDelegate
 * first and is then stored in the overlay padding fields. setCameraParameters and recalculate
 * replay the last measured size, which stays 0x0 until calculateInsets has run once with real
 * dimensions.
 */
package io.gallero.sdk.ui.camera

import io.gallero.sdk.geometry.AspectRatio
import unnamed.FinderLayout
import androidx.core.graphics.Insets
import kotlin.math.roundToInt
import unnamed.OnRecalculateListener
import unnamed.PreviewMode

open class FinderCoreMath : FinderLayout {
    /**
     * When non-empty, only the first entry sets the finder's ratio and the fixed pixel sizes are
     * ignored; null or empty falls back to the fixed sizes or to the free space's own ratio.
     */
    var requiredAspectRatiosInternal: List<AspectRatio>? = null

    /**
     * These four paddings hold the last result of calculateInsets and are written only after the
     * delegate has been notified.
     */
    override var overlayTopPadding: Int = 0
    override var overlayRightPadding: Int = 0
    override var overlayLeftPadding: Int = 0
    override var overlayBottomPadding: Int = 0

    /**
     * Last size passed to calculateInsets; recalculate replays it.
     */
    open var measuredWidth = 0
    open var measuredHeight = 0

    /**
     * Camera preview dimensions from setCameraParameters; in FIT_IN mode their ratio decides the
     * letterbox bars, and a 0 in either one makes the measured view's own ratio be used instead.
     */
    var initialPreviewWidth: Int = 0
    var initialPreviewHeight: Int = 0
    var initialPreviewMode: PreviewMode = PreviewMode.FILL_IN

    /**
     * Both must be above 0, with no required aspect ratio, for the fixed-size branch of
     * calculateInsets; -1 means unset.
     */
    var fixedFinderWidthInPx: Int = -1
    var fixedFinderHeightInPx: Int = -1

    /**
     * Caps applied last in calculateTargetSize; any value of 0 or below disables the cap.
     */
    open var targetMaxWidth: Int = -1
    open var targetMaxHeight: Int = -1

    /**
     * The bias shifts the finder inside the free space: a positive bias adds to the top or left
     * padding and takes the same amount from the bottom or right.
     */
    var verticalAlignment: FinderAlignment.Vertical = FinderAlignment.centerVertically

    var horizontalAlignment: FinderAlignment.Horizontal = FinderAlignment.centerHorizontally


    /**
     * Gaps between the visible preview frame and the finder, counted in full on each side.
     */
    var finderInsets: Insets = Insets.of(0, 0, 0, 0)

    /**
     * Areas covered by other UI; only the part that reaches past the letterbox bar on that edge
     * reduces the finder's free space.
     */
    var safeAreaInsets: Insets = Insets.of(0, 0, 0, 0)

    /**
     * Receives each computed padding set before the fields above change; defaults to a no-op.
     */
    var onRecalculateDelegate: OnRecalculateListener = OnRecalculateListener { }

    /**
     * Stores the preview parameters and recomputes at once from the last measured size.
     */
    override fun setCameraParameters(previewWidth: Int, previewHeight: Int, cameraPreviewMode: PreviewMode) {
        this.initialPreviewWidth = previewWidth
        this.initialPreviewHeight = previewHeight
        this.initialPreviewMode = cameraPreviewMode
        recalculate()
    }

    /**
     * Calculates total paddings of the overlay view for currently attached Finder Insets.
     * Sum of Finder Insets and current Safe Area Insets.
     *
     * @param previewHorizontalPadding half of horizontal padding of preview view borders
     * @param previewVerticalPadding  half of vertical padding of preview view borders
     */
    fun calculateTotalPaddingsFromPreviewEdges(previewHorizontalPadding: Int, previewVerticalPadding: Int): Pair<Int, Int> {

        val sumOfInsets = finderInsets

        // Finder insets count in full, while each safe-area side counts only past the bar already
        // on that edge: a top safe area of 80 with a 50 px bar adds 30, and one of 40 adds 0.
        val horizontalPadding = sumOfInsets.left + sumOfInsets.right +
                Math.max((safeAreaInsets.left - previewHorizontalPadding), 0) +
                Math.max((safeAreaInsets.right - previewHorizontalPadding), 0)

        val verticalPadding = sumOfInsets.top + sumOfInsets.bottom +
                Math.max((safeAreaInsets.top - previewVerticalPadding), 0) +
                Math.max((safeAreaInsets.bottom - previewVerticalPadding), 0)

        return Pair(horizontalPadding, verticalPadding)
    }

    /**
     * Fits the largest box with the given width-to-height ratio into finderWidth by finderHeight,
     * then applies the caps. A ratio below 1 starts from the height, otherwise from the width.
     * Example: ratio 0.5 in 600x1000 gives 500x1000; ratio 2.0 in 600x1000 gives 600x300.
     */
    fun calculateTargetSize(targetAspectRatio: Double, finderWidth: Int, finderHeight: Int): Pair<Int, Int> {

        return if (targetAspectRatio < 1) {      //portrait
            val maxHeight = targetMaxHeight.takeIf { it > 0 } ?: finderHeight

            val limitedHeight = Math.min(finderHeight, maxHeight)
            var calculatedTargetWidth = (limitedHeight * targetAspectRatio).roundToInt()
            var calculatedTargetHeight = limitedHeight

            // Too wide for the free space: the width becomes the limit and the height follows.
            // Example: ratio 0.75 at height 1000 wants width 750; with a free width of 600 the
            // result is 600x800.
            if (calculatedTargetWidth > finderWidth) {     //exceeds size of the finderWidth
                calculatedTargetHeight = (finderWidth / targetAspectRatio).roundToInt()
                calculatedTargetWidth = finderWidth
            }

            // The width cap runs after the fit to the free space, so the result stays inside both.
            if (targetMaxWidth > 0 && calculatedTargetWidth > targetMaxWidth) {  //exceeds size of the max width
                calculatedTargetWidth = targetMaxWidth
                calculatedTargetHeight = (calculatedTargetWidth / targetAspectRatio).roundToInt()
            }

            Pair(calculatedTargetWidth, calculatedTargetHeight)
        } else {           //landscape
            val maxWidth = targetMaxWidth.takeIf { it > 0 } ?: finderWidth

            val limitedWidth = Math.min(finderWidth, maxWidth)
            var calculatedTargetWidth = limitedWidth
            var calculatedTargetHeight = (calculatedTargetWidth / targetAspectRatio).roundToInt()

            // Too tall: the height becomes the limit and the width follows. Example: ratio 1.0 in
            // 1080x800 becomes 800x800.
            if (calculatedTargetHeight > finderHeight) {   //exceeds size of the finderHeight
                calculatedTargetHeight = finderHeight
                calculatedTargetWidth = (calculatedTargetHeight * targetAspectRatio).roundToInt()
            }

            // The height cap runs after the fit to the free space, so the result stays inside
            // both.
            if (targetMaxHeight > 0 && calculatedTargetHeight > targetMaxHeight) {   //exceeds size of the max height
                calculatedTargetHeight = targetMaxHeight
                calculatedTargetWidth = (calculatedTargetHeight * targetAspectRatio).roundToInt()
            }

            Pair(calculatedTargetWidth, calculatedTargetHeight)
        }
    }

    /**
     * Returns the part of the measured view that the camera image covers. FILL_IN keeps the whole
     * view. FIT_IN letterboxes the camera ratio into it: a 4:3 camera (1.333) in a 1080x1920 view
     * (0.5625) keeps width 1080 and gets height 810.
     */
    fun calculatePreviewFrameSize(measuredWidth: Int, measuredHeight: Int): Pair<Int, Int> {
        var resultWidth = measuredWidth
        var resultHeight = measuredHeight

        if (initialPreviewMode == PreviewMode.FIT_IN) {
            val crpAspectRatio =
                if (initialPreviewWidth != 0 && initialPreviewHeight != 0) {
                    initialPreviewWidth.toDouble() / initialPreviewHeight.toDouble()
                } else {
                    measuredWidth.toDouble() / measuredHeight.toDouble()
                }

            val previewFrameAspectRatio = measuredWidth.toDouble() / measuredHeight.toDouble()

            if (previewFrameAspectRatio < crpAspectRatio) {
                //black bars on top and bottom edge have to be respected
                resultHeight = (measuredWidth.toDouble() / crpAspectRatio).toInt()
            }

            // Equal ratios land here; multiplying measuredHeight by the same ratio gives back the
            // width, apart from truncation.
            if (previewFrameAspectRatio >= crpAspectRatio) {
                //black bars on left and right edge have to be respected
                resultWidth = (measuredHeight.toDouble() * crpAspectRatio).toInt()
            }
        }

        return Pair(resultWidth, resultHeight)
    }

    // Splits the free space around the target evenly and shifts it by the alignment bias.
    fun getTopFinderPositionalPadding(freeSpaceVertical: Int, targetHeight: Int): Int {
        val verticalBase = (freeSpaceVertical - targetHeight) / 2
        val verticalBiasSuggestion = (verticalAlignment.bias * verticalBase).toInt()
        // Example: free 1000 and target 600 give base 200; with bias 0.5 the top padding is 300
        // and the bottom one is 100. The base goes negative when the target exceeds the free
        // space, as fixed sizes can.
        return verticalBase + verticalBiasSuggestion
    }

    /**
     * Mirror of the top padding; the two always sum to twice the base.
     */
    fun getBottomFinderPositionalPadding(freeSpaceVertical: Int, targetHeight: Int): Int {
        val verticalBase = (freeSpaceVertical - targetHeight) / 2
        val verticalBiasSuggestion = (verticalAlignment.bias * verticalBase).toInt()
        return verticalBase - verticalBiasSuggestion
    }

    /**
     * Horizontal counterpart of the top padding, using horizontalAlignment.
     */
    fun getLeftFinderPositionalPadding(freeSpaceHorizontal: Int, targetWidth: Int): Int {
        val horizontalBase = (freeSpaceHorizontal - targetWidth) / 2
        val horizontalBiasSuggestion = (horizontalAlignment.bias * horizontalBase).toInt()
        return horizontalBase + horizontalBiasSuggestion
    }

    /**
     * Mirror of the left padding; the two always sum to twice the base.
     */
    fun getRightFinderPositionalPadding(freeSpaceHorizontal: Int, targetWidth: Int): Int {
        val horizontalBase = (freeSpaceHorizontal - targetWidth) / 2
        val horizontalBiasSuggestion = (horizontalAlignment.bias * horizontalBase).toInt()
        return horizontalBase - horizontalBiasSuggestion
    }

    /**
     * Each side's padding is the finder inset, plus the alignment share of free space, plus the
     * larger of the safe-area inset and the letterbox bar on that edge. Example: a 1080x1920 view
     * in FILL_IN with no insets, ratio 1.0 and a bias of 0 gives a 1080x1080 target and top and
     * bottom paddings of 420.
     */
    open fun calculateInsets(measuredWidth: Int, measuredHeight: Int): Insets {
        // Stored so recalculate can replay this size later.
        this.measuredWidth = measuredWidth
        this.measuredHeight = measuredHeight
        val (previewFrameWidth, previewFrameHeight) = calculatePreviewFrameSize(measuredWidth, measuredHeight)

        // Width of one letterbox bar per edge; it is 0 in FILL_IN.
        val halfHorizontalScreenMargin = (measuredWidth - previewFrameWidth) / 2
        val halfVerticalScreenMargin = (measuredHeight - previewFrameHeight) / 2

        val (totalHorizontalPadding, totalVerticalPadding) =
                calculateTotalPaddingsFromPreviewEdges(halfHorizontalScreenMargin, halfVerticalScreenMargin)

        // Room left for the finder after insets and the uncovered safe area.
        val paddingFreeWidthSpace =
                previewFrameWidth - totalHorizontalPadding
        val paddingFreeHeightSpace =
                previewFrameHeight - totalVerticalPadding

        val paddings: Insets
        var targetWidth: Int
        var targetHeight: Int

        when {
            // Fixed sizes are used only when both are positive and no aspect ratio is required; a
            // required ratio always overrides them.
            fixedFinderWidthInPx > 0 && fixedFinderHeightInPx > 0 && requiredAspectRatiosInternal.isNullOrEmpty() -> {

                //
                // HANDLE FIXED SIZES
                //

                targetWidth = fixedFinderWidthInPx
                targetHeight = fixedFinderHeightInPx

                val verticalSpaceTop =
                        finderInsets.top + getTopFinderPositionalPadding(paddingFreeHeightSpace, targetHeight)
                // The larger of safe area and bar is added because the free space starts at the
                // inner edge of whichever of the two reaches further into the view.
                val verticalSafeAreaPaddingTop =
                        Math.max(safeAreaInsets.top, halfVerticalScreenMargin)

                val topPadding = verticalSpaceTop + verticalSafeAreaPaddingTop

                val verticalSafeAreaPaddingBottom =
                        Math.max(safeAreaInsets.bottom, halfVerticalScreenMargin)
                val verticalSpaceBottom =
                        finderInsets.bottom + getBottomFinderPositionalPadding(paddingFreeHeightSpace, targetHeight)

                val bottomPadding = verticalSpaceBottom + verticalSafeAreaPaddingBottom


                val horizontalSpaceLeft =
                        finderInsets.left + getLeftFinderPositionalPadding(paddingFreeWidthSpace, targetWidth)
                val horizontalSafeAreaPaddingLeft =
                        Math.max(safeAreaInsets.left, halfHorizontalScreenMargin)

                val leftPadding = horizontalSpaceLeft + horizontalSafeAreaPaddingLeft

                val horizontalSafeAreaPaddingRight =
                        Math.max(safeAreaInsets.right, halfHorizontalScreenMargin)
                val horizontalSpaceRight =
                        finderInsets.right + getRightFinderPositionalPadding(paddingFreeWidthSpace, targetWidth)

                val rightPadding = horizontalSpaceRight + horizontalSafeAreaPaddingRight
                paddings = Insets.of(leftPadding, topPadding, rightPadding, bottomPadding)
            }

            else -> {
                //
                // HANDLE ACCORDING ASPECT RATIOS
                //
                val targetAspectRatio =
                        requiredAspectRatiosInternal?.let {
                            // Only the first required ratio is used.
                            if (it.isNotEmpty()) {
                                it[0].width / it[0].height
                            } else {
                                // Empty list or null: the finder takes the free space's own ratio
                                // and so fills it.
                                paddingFreeWidthSpace.toDouble() / paddingFreeHeightSpace
                            }
                        } ?: (paddingFreeWidthSpace.toDouble() / paddingFreeHeightSpace)

                // Before the first measure the free height can be 0, and a width over 0 is no ratio, so
                // 1.0 stands in for it.
                val (calculatedWidth, calculatedHeight) =
                        calculateTargetSize(if (targetAspectRatio.isFinite()) targetAspectRatio else 1.0, paddingFreeWidthSpace, paddingFreeHeightSpace)

                targetWidth = calculatedWidth
                targetHeight = calculatedHeight

                val verticalSpaceTop =
                        finderInsets.top + getTopFinderPositionalPadding(paddingFreeHeightSpace, targetHeight)
                val verticalSafeAreaPaddingTop =
                        Math.max(safeAreaInsets.top, halfVerticalScreenMargin)

                val topPadding = verticalSpaceTop + verticalSafeAreaPaddingTop

                val verticalSafeAreaPaddingBottom =
                        Math.max(safeAreaInsets.bottom, halfVerticalScreenMargin)
                val verticalSpaceBottom =
                        finderInsets.bottom + getBottomFinderPositionalPadding(paddingFreeHeightSpace, targetHeight)

                val bottomPadding = verticalSpaceBottom + verticalSafeAreaPaddingBottom

                // Same value as paddingFreeWidthSpace, computed again inline.
                val horizontalSpaceLeft =
                        finderInsets.left + getLeftFinderPositionalPadding(previewFrameWidth - totalHorizontalPadding, targetWidth)
                val horizontalSafeAreaPaddingLeft =
                        Math.max(safeAreaInsets.left, halfHorizontalScreenMargin)

                val leftPadding = horizontalSpaceLeft + horizontalSafeAreaPaddingLeft

                val horizontalSafeAreaPaddingRight =
                        Math.max(safeAreaInsets.right, halfHorizontalScreenMargin)
                val horizontalSpaceRight =
                        finderInsets.right + getRightFinderPositionalPadding(previewFrameWidth - totalHorizontalPadding, targetWidth)

                val rightPadding = horizontalSpaceRight + horizontalSafeAreaPaddingRight

                paddings = Insets.of(leftPadding, topPadding, rightPadding, bottomPadding)
            }
        }

        // Notified before the overlay fields change, so a listener that reads those fields
        // synchronously still sees the previous values.
        this.onRecalculateDelegate.onRecalculate(paddings)

        this.overlayLeftPadding = paddings.left
        this.overlayTopPadding = paddings.top
        this.overlayRightPadding = paddings.right
        this.overlayBottomPadding = paddings.bottom

        return paddings
    }

    /**
     * Side-by-side sum of both inset sets, without the letterbox adjustment used in
     * calculateInsets.
     */
    val sumInsets: Insets
        get() = Insets.of(
            finderInsets.left + safeAreaInsets.left,
            finderInsets.top + safeAreaInsets.top,
            finderInsets.right + safeAreaInsets.right,
            finderInsets.bottom + safeAreaInsets.bottom,
        )

    /**
     * Replays the last measured size; before any calculateInsets call that size is 0x0.
     */
    open fun recalculate() {
        calculateInsets(measuredWidth, measuredHeight)
    }


}
