/*
 * Builds and transforms four-corner polygons in normalized 0..1 frame coordinates: full-frame
 * corner lists in two winding orders, conversions between normalized and pixel values, an aspect
 * estimate from corner spacing, and rotation about the frame center.
 */
package io.gallero.sdk.util

import android.graphics.Matrix
import android.graphics.PointF
import java.util.Collections
import unnamed.ExperimentalApi

class PolygonHelper {
    companion object {
        @JvmStatic
        fun getFullPolygon() = arrayListOf(
            PointF(0f, 0f),
            PointF(1f, 0f),
            PointF(1f, 1f),
            PointF(0f, 1f)
        )

        @JvmStatic
        fun getFullPolygonCcw() = arrayListOf(
            PointF(0f, 0f),
            PointF(0f, 1f),
            PointF(1f, 1f),
            PointF(1f, 0f)
        )

        @ExperimentalApi
        @JvmStatic
        fun getFullPolygonСCW() = getFullPolygonCcw()

        /**
         * Scales by dimension minus one, so 0.5 in a 101-pixel side gives 50; a dimension of 1 or
         * less yields 0.
         */
        @JvmStatic
        fun normalizedToImageCoordinates(normalizedCoord: Float, dimension: Float): Float =
            dimension.dec().takeIf { it > 0 }
                ?.let { normalizedCoord * it } ?: 0f

        /**
         * Inverse of the above, clamped to 0..1: pixel 50 in a 101-pixel side gives 0.5.
         */
        @JvmStatic
        fun imageToNormalizedCoordinates(pixelCoord: Float, dimension: Float): Float =
            dimension.dec().takeIf { it > 0 }
                ?.run { (pixelCoord / this).coerceIn(0f, 1f) } ?: 0f

        @JvmStatic
        fun approximatePolygonAspectRatio(
            polygon: List<PointF>,
            frameWidth: Int,
            frameHeight: Int,
            frameOrientation: Int
        ): Float {
            // Width comes from corners 0 to 1 and height from corners 1 to 2, which matches the
            // getFullPolygon order; the full polygon on 1920x1080 gives 1919/1079.
            val width = normalizedToImageCoordinates(polygon[1].x - polygon[0].x, frameWidth.toFloat())
            val height = normalizedToImageCoordinates(polygon[2].y - polygon[1].y, frameHeight.toFloat())
            // Orientations of 90 or 270 swap the ratio.
            return if (frameOrientation % 180 == 0) {
                width / height
            } else {
                height / width
            }
        }

        /**
         * True for the full polygon, the whole frame, which is left as it is.
         */
        private fun List<PointF>.isDefault() = this == getFullPolygon()

        /**
         * Rotates a poly line around the center by given rotation angle.
         */
        @JvmStatic
        fun rotatePolygon(polygon: List<PointF>, rotation: Float = 0f): List<PointF> {
            // Only a list equal to getFullPolygon is skipped; the Ccw order differs and is
            // rotated.
            return if (polygon.isDefault() || rotation == 0f) {
                polygon
            } else {
                val rotationMatrix = Matrix()
                rotationMatrix.setRotate(rotation, 0.5f, 0.5f)
                ArrayList(polygon.map {
                    val values = floatArrayOf(it.x, it.y)
                    rotationMatrix.mapPoints(values)
                    return@map PointF(values[0].coerceIn(0f, 1f), values[1].coerceIn(0f, 1f))
                }).apply {
                    // Quarter turns shift the corner order too, so 90 moves the last corner to the
                    // front.
                    val shift = (rotation / 90).toInt()
                    Collections.rotate(this, shift)
                }
            }
        }
    }
}
