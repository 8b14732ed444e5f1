package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import io.gallero.sdk.ui_v2.common.Palette

/**
 * The localized texts of a ready-to-use screen: a "?key" text is looked up in [map] by its key.
 */
class BarcodeStrings(val map: Map<String, String>)

/**
 * Palette and texts of a ready-to-use screen, handed to its composables through [LocalBarcodeTheme].
 * A "?name" colour is resolved in the palette.
 */
class BarcodeTheme(val palette: Palette, val strings: BarcodeStrings)

/**
 * The theme of the ready-to-use screen being composed; outside a screen it holds the default palette
 * and no texts.
 */
val LocalBarcodeTheme = staticCompositionLocalOf { BarcodeTheme(Palette(), BarcodeStrings(emptyMap())) }
