package io.gallero.sdk.barcode.entity

import kotlin.math.sqrt

/**
 * A point in image coordinates.
 */
class ResultPoint(val x: Float, val y: Float) {
    companion object {
        /**
         * Euclidean distance between the two points.
         */
        @JvmStatic
        fun distance(first: ResultPoint, second: ResultPoint): Float {
            val dx = first.x - second.x
            val dy = first.y - second.y
            return sqrt(dx * dx + dy * dy)
        }
    }
}
