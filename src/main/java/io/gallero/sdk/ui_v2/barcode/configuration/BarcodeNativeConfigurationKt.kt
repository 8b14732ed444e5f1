@file:JvmName("BarcodeNativeConfigurationKt")

package io.gallero.sdk.ui_v2.barcode.configuration

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The [CompositionLocal] that provides the [BarcodeNativeConfiguration] to the Native Barcode Scanner.
 */
public val LocalBarcodeNativeConfiguration: ProvidableCompositionLocal<BarcodeNativeConfiguration> = staticCompositionLocalOf { BarcodeNativeConfiguration() }
