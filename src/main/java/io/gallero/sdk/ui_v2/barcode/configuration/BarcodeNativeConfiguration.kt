package io.gallero.sdk.ui_v2.barcode.configuration

/**
 * Configuration for the Native Barcode Scanner.
 *
 * @property enableContinuousScanning Gets a value indicating whether the continuous barcode scanning feature is enabled.
 */
public data class BarcodeNativeConfiguration(
    val enableContinuousScanning: Boolean = false
)
