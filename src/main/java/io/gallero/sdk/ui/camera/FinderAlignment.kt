package io.gallero.sdk.ui.camera

import android.graphics.Point
import android.graphics.Rect

/**
 * Defines an alignment on a layout. The alignment may be [Horizontal], [Vertical], or
 * both (defined as [FinderAlignment]).
 */
sealed interface FinderAlignment {

    /**
     * In BiasFinderAlignment, this returns the top-left offset of size within space. A non-zero
     * layoutDirection mirrors the horizontal axis.
     */
    fun align(size: Rect, space: Rect, layoutDirection: Int): Point

    /**
     * Presets use the biases -1, 0 and 1 on each axis. Start and end swap under a non-zero layout
     * direction.
     */
    companion object {

        /** top start */
        val topStart: FinderAlignment = BiasFinderAlignment(-1f, -1f)

        /** top center */
        val topCenter: FinderAlignment = BiasFinderAlignment(0f, -1f)

        /** top end */
        val topEnd: FinderAlignment = BiasFinderAlignment(1f, -1f)

        /** center start */
        val centerStart: FinderAlignment = BiasFinderAlignment(-1f, 0f)

        /** center center */
        val center: FinderAlignment = BiasFinderAlignment(0f, 0f)

        /** center end */
        val centerEnd: FinderAlignment = BiasFinderAlignment(1f, 0f)

        /** bottom start */
        val bottomStart: FinderAlignment = BiasFinderAlignment(-1f, 1f)

        /** bottom center */
        val bottomCenter: FinderAlignment = BiasFinderAlignment(0f, 1f)

        /** bottom end */
        val bottomEnd: FinderAlignment = BiasFinderAlignment(1f, 1f)

        /**
         * Presets that align one axis only.
         */
        val top: FinderAlignment.Vertical = BiasFinderAlignment.Vertical(-1f)
        val centerVertically: FinderAlignment.Vertical = BiasFinderAlignment.Vertical(0f)
        val bottom: FinderAlignment.Vertical = BiasFinderAlignment.Vertical(1f)

        val start: FinderAlignment.Horizontal = BiasFinderAlignment.Horizontal(-1f)
        val centerHorizontally: FinderAlignment.Horizontal = BiasFinderAlignment.Horizontal(0f)
        val end: FinderAlignment.Horizontal = BiasFinderAlignment.Horizontal(1f)
    }

    /**
     * The horizontal component of an [FinderAlignment]
     */
    interface Horizontal {

        /**
         * The presets keep this between -1 (start) and 1 (end), with 0 centering. Values outside
         * that range place the box past the edges of space.
         */
        val bias: Float

        fun align(size: Rect, space: Rect, layoutDirection: Int): Int
    }

    /**
     * The vertical component of an [FinderAlignment]
     */
    interface Vertical {

        /**
         * The same range as the horizontal bias, from -1 (top) to 1 (bottom), with no mirroring.
         */
        val bias: Float

        fun align(size: Rect, space: Rect): Int
    }
}
