/*
 * Holds the text, colors and text format for one barcode's overlay item, tied to that barcode
 * through barcodeUuid.
 */
package io.gallero.sdk.flutter.camera.config

import androidx.annotation.Keep

import io.gallero.sdk.barcode.ui.BarcodeOverlayTextFormat

/**
 * Every field is a mutable var; only barcodeUuid has no default, so each instance must be built
 * with one.
 */
@Keep
internal data class BarcodeItemOverlayViewConfig(
    var text: String? = null,
    var polygonColor: String? = null,
    var strokeColor: String? = null,
    var highlightedPolygonColor: String? = null,
    var highlightedStrokeColor: String? = null,
    var textContainerColor: String? = null,
    var textColor: String? = null,
    var highlightedTextColor: String? = null,
    var highlightedTextContainerColor: String? = null,
    var textFormat: BarcodeOverlayTextFormat? = null,
    var barcodeUuid: String,
)
