/*
 * Describes a selection overlay in a data class with non-null defaults, so an instance built
 * without arguments has the overlay off and every color filled in.
 */
package io.gallero.sdk.flutter.camera.config

import androidx.annotation.Keep
import io.gallero.sdk.barcode.ui.BarcodeOverlayTextFormat

/**
 * Colors are kept as strings, not parsed values, and each plain color has a highlighted
 * counterpart; loadingText is the only field that may stay null.
 */
@Keep
data class SelectionOverlayConfiguration (
    var overlayEnabled: Boolean = false,
    var textFormat: BarcodeOverlayTextFormat = BarcodeOverlayTextFormat.CODE_AND_TYPE,
    var loadingText: String? = null,
    var polygonColor: String = "#00" + "CFA633",
    var strokeColor: String = "#00" + "CFA6CC",
    var highlightedPolygonColor: String = "#C8" + "1A3C33",
    var highlightedStrokeColor: String = "#C8" + "1A3CCC",
    var textContainerColor: String = "#00" + "CFA6CC",
    var textColor: String = "#000000",
    var highlightedTextColor: String = "#FFFFFF",
    var highlightedTextContainerColor: String = "#C8" + "1A3CCC",
)
