package io.gallero.sdk.ui_v2.barcode.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import io.gallero.common.Result
import io.gallero.sdk.geometry.AspectRatio
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeTextLocalization
import io.gallero.sdk.ui_v2.barcode.configuration.CollapsedVisibleHeight
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.FinderStrokedStyle
import io.gallero.sdk.ui_v2.common.FinderStyle
import unnamed.BarcodeStrings
import unnamed.BarcodeTheme
import unnamed.ComposeModifier
import unnamed.LocalBarcodeTheme
import unnamed.PreviewBarcodeViewModel
import unnamed.corneredStyle

@Composable
fun BarcodeScannerViewInternal(
    modifier: ComposeModifier = androidx.compose.foundation.layout.c.c,
    isEnabled: Boolean = true,
    editCallback: (Result.Failure) -> Unit = {},
    model: BaseBarcodeViewModel,
) {
    // Remembered without a key, so the model's configuration is read on first composition only and
    // later changes to it are not picked up.
    val config = remember { model.configuration }

    // The reflection runs once per composition because the result is remembered, not on every
    // recomposition.
    val mappedStrings = remember { mappedStrings(config.localization) }
    // The content reads palette and strings from LocalBarcodeTheme, so it has to be composed
    // inside this provider.
    CompositionLocalProvider(
        LocalBarcodeTheme provides BarcodeTheme(config.palette, BarcodeStrings(mappedStrings), 2)
    ) {
        BarcodeScannerContent(modifier, model, isEnabled, editCallback, config)
    }
}

// Collects every String field of the localization, keyed by the field name
private fun mappedStrings(localization: BarcodeTextLocalization): Map<String, String> {
    val map = mutableMapOf<String, String>()
    // Only fields declared on BarcodeTextLocalization itself are read, not inherited ones, and
    // non-String fields are skipped. Field order does not matter because keys are field names.
    BarcodeTextLocalization::class.java.declaredFields.forEach {
        // Private fields cannot be read without this, and access is switched off again once the
        // field is read.
        it.isAccessible = true
        if (it.type == String::class.java) {
            val key = it.name
            // A null String field makes this cast throw, so every String field of the localization
            // must hold a value.
            val value = it.get(localization) as String
            map[key] = value
        }
        it.isAccessible = false
    }
    return map
}

/**
 * Preview of multiple scanning with a small collapsed sheet and a square cornered finder.
 */
@Composable
private fun PreviewMultipleModeSmallSheet() {
    val config = remember {
        BarcodeScannerScreenConfiguration().apply {
            val multipleMode = MultipleScanningMode()
            multipleMode.sheet.collapsedVisibleHeight = CollapsedVisibleHeight.SMALL
            this.useCase = multipleMode
            viewFinder.apply {
                style = FinderStyle.corneredStyle().apply {
                    cornerRadius = 4.0
                    strokeWidth = 5.0
                }
                aspectRatio = AspectRatio(1.0, 1.0)
            }
        }
    }

    BarcodeScannerViewInternal(model = PreviewBarcodeViewModel(config))
}

@Composable
private fun PreviewMultipleModeLargeSheet() {
    val config = remember {
        BarcodeScannerScreenConfiguration().apply {
            val multipleMode = MultipleScanningMode()
            multipleMode.sheet.collapsedVisibleHeight = CollapsedVisibleHeight.LARGE
            this.useCase = multipleMode
            viewFinder.apply {
                FinderStyle.corneredStyle().apply {
                    cornerRadius = 4.0
                    strokeWidth = 5.0
                }
                aspectRatio = AspectRatio(1.0, 1.0)
            }
        }
    }

    BarcodeScannerViewInternal(model = PreviewBarcodeViewModel(config))
}

@Composable
private fun PreviewSingleMode() {
    val config = BarcodeScannerScreenConfiguration().apply {
        viewFinder.apply {
            aspectRatio = AspectRatio(1.0, 2.0)
        }
    }
    BarcodeScannerViewInternal(model = PreviewBarcodeViewModel(config))
}

@Composable
private fun PreviewSamsungFoldSingle() {
    val config = BarcodeScannerScreenConfiguration()
    BarcodeScannerViewInternal(model = PreviewBarcodeViewModel(config))
}

@Composable
private fun PreviewSamsungFoldMultiple() {
    val config = remember {
        BarcodeScannerScreenConfiguration().apply {
            val multipleMode = MultipleScanningMode()
            multipleMode.sheet.collapsedVisibleHeight = CollapsedVisibleHeight.LARGE
            this.useCase = multipleMode
            viewFinder.apply {
                FinderStrokedStyle().apply {
                    cornerRadius = 4.0
                    strokeWidth = 5.0
                }
                aspectRatio = AspectRatio(1.0, 1.0)
            }
        }
    }

    BarcodeScannerViewInternal(model = PreviewBarcodeViewModel(config))
}

@Composable
private fun PreviewSamsungFoldMultipleSmallSheet() {
    val config = remember {
        BarcodeScannerScreenConfiguration().apply {
            val multipleMode = MultipleScanningMode()
            multipleMode.sheet.collapsedVisibleHeight = CollapsedVisibleHeight.SMALL
            this.useCase = multipleMode
            viewFinder.apply {
                FinderStyle.corneredStyle().apply {
                    cornerRadius = 4.0
                    strokeWidth = 5.0
                }
                aspectRatio = AspectRatio(1.0, 1.0)
            }
        }
    }

    BarcodeScannerViewInternal(model = PreviewBarcodeViewModel(config))
}
