package io.gallero.sdk.flutter.utils

import io.gallero.sdk.ui_v2.common.GalleroColor

/**
 * Returns Android Color Int from [inputColor] if it fits RGBA hex color format. Otherwise returns [defaultColor].
 */
internal fun rgbAhexToColor(inputColor: String?, defaultColor: String): Int {
    val color = if (inputColor.isNullOrBlank()) defaultColor else inputColor
    // Throws if defaultColor itself does not parse, so callers must pass a valid default.
    return tryToParseRGBAHexColor(color) ?: tryToParseRGBAHexColor(defaultColor)!!
}

private fun tryToParseRGBAHexColor(colorString: String): Int? = try {
    GalleroColor(colorString, false).toAndroid()
} catch (e: Exception) {
    null
}
