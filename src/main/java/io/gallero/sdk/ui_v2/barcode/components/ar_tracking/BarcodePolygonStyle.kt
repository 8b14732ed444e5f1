/*
 * Bundles a barcode polygon's look: draw and fill switches, corner radii, stroke widths and
 * colors, most paired with a highlighted variant, plus a shadow flag.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import androidx.compose.ui.graphics.Color

data class BarcodePolygonStyle(
    var drawPolygon: Boolean,
    val useFill: Boolean,
    val useFillHighlighted: Boolean,
    val cornerHighlightedRadius: Float,
    val strokeHighlightedWidth: Float,
    val cornerRadius: Float,
    val strokeWidth: Float,
    val strokeColor: Color,
    val strokeHighlightedColor: Color,
    val fillColor: Color,
    val fillHighlightedColor: Color,
    val shouldDrawShadows: Boolean
)
