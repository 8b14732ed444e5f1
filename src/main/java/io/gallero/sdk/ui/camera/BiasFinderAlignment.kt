/*
 * Positions a box inside a space by bias, where -1 puts it at the start or top edge, 0 centres it
 * and 1 puts it at the end or bottom edge. The offset is (free space / 2) * (bias + 1), rounded to
 * the nearest pixel; space 1000, size 200 and bias 0.5 give 400 * 1.5 = 600. The nested Horizontal
 * and Vertical types apply the same formula on one axis.
 */
package io.gallero.sdk.ui.camera

import android.graphics.Point
import android.graphics.Rect

import kotlin.math.roundToInt

internal data class BiasFinderAlignment(val horizontalBias: Float, val verticalBias: Float) :
    FinderAlignment {
    override fun align(size: Rect, space: Rect, layoutDirection: Int): Point {
        val centerX = (space.width() - size.width()) / 2f
        val centerY = (space.height() - size.height()) / 2f

        // the horizontal bias is mirrored for a non-default (rtl) layout direction
        val x = centerX * ((if (layoutDirection != 0) -horizontalBias else horizontalBias) + 1)
        val y = centerY * (verticalBias + 1)

        return Point(x.roundToInt(), y.roundToInt())
    }

    internal data class Horizontal(override val bias: Float) : FinderAlignment.Horizontal {
        override fun align(size: Rect, space: Rect, layoutDirection: Int): Int {
            val centerX = (space.width() - size.width()) / 2f
            // Same mirroring as the two-axis form: any non-zero direction negates the bias.
            val x = centerX * ((if (layoutDirection == 0) bias else -bias) + 1)
            return x.roundToInt()
        }
    }

    internal data class Vertical(override val bias: Float) : FinderAlignment.Vertical {
        override fun align(size: Rect, space: Rect): Int {
            val centerY = (space.height() - size.height()) / 2f
            val y = centerY * (bias + 1)
            return y.roundToInt()
        }
    }
}
