/*
 * Renders the barcode scanner screen. It reads the view model's configuration once and uses
 * reflection to turn each String field of its localization into a field-name-to-text map. It then
 * provides a theme built from the palette and that map to the scanner content it wraps.
 */
package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import io.gallero.common.Result
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeTextLocalization
import unnamed.BarcodeStrings
import unnamed.BarcodeTheme
import unnamed.LocalBarcodeTheme

@Composable
fun BarcodeScannerViewInternal(
    modifier: Modifier = Modifier.fillMaxSize(),
    isEnabled: Boolean = true,
    editCallback: (Result.Failure) -> Unit = {},
    model: BaseBarcodeViewModel,
) {
    // remember has no keys, so the configuration is read once per composition and later changes to
    // model.configuration are not seen here.
    val config = remember { model.configuration }

    // Caching the map keeps the reflection from running again on every recomposition.
    val mappedStrings = remember { mappedStrings(config.localization) }
    CompositionLocalProvider(
        LocalBarcodeTheme provides BarcodeTheme(config.palette, BarcodeStrings(mappedStrings))
    ) {
        BarcodeScannerContent(modifier, model, isEnabled, editCallback, config)
    }
}

// Collects every String field of the localization, keyed by the field name
private fun mappedStrings(localization: BarcodeTextLocalization): Map<String, String> {
    val map = mutableMapOf<String, String>()
    // declaredFields only covers fields declared in this class itself, so inherited fields are not
    // included.
    BarcodeTextLocalization::class.java.declaredFields.forEach {
        it.isAccessible = true
        if (it.type == String::class.java) {
            val key = it.name
            val value = it.get(localization) as String
            map[key] = value
        }
        it.isAccessible = false
    }
    return map
}
