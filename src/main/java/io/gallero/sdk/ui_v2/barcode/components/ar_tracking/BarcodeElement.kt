/*
 * Holds one tracked barcode's drawing state: item, style, attached data, highlight flags, polygon,
 * two eight-float corner arrays and animators; animateToPolygon fills points once on first
 * detection, then animationPoints on each call, snapping animator i to animationPoints[i].
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import android.graphics.PointF
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.textWithExtension
import unnamed.SnapAnimator

class BarcodeElement<T>(var barcodeItem: BarcodeItem, var polygonStyle: BarcodePolygonStyle) {
    var data: T? = null
    var shouldDrawPolygon = false
    var shouldHighlight = false
    var polygon: List<PointF> = emptyList()

    var points = getDefaultArray()
    var animationPoints = getDefaultArray()

    // Unit square corners as x/y pairs: (0,0), (1,0), (1,1), (0,1)
    private fun getDefaultArray(): FloatArray {
        val n = 4
        val points = FloatArray(n * 2)
        points[2] = 1F
        points[4] = 1F
        points[5] = 1F
        points[7] = 1F
        return points
    }

    override fun hashCode(): Int {
        // Same key as toString, so elements with equal text and format get equal hashes.
        return "${barcodeItem.textWithExtension}_${barcodeItem.format.name}".hashCode()
    }

    override fun toString(): String {
        return "${barcodeItem.textWithExtension}_${barcodeItem.format.name}"
    }
    var animators: List<SnapAnimator> = emptyList()
}
