/*
 * Carries the settings for a classic barcode camera view in one data class, where most fields are
 * nullable and default to null, while detection and touch-to-focus default to on.
 */
package io.gallero.sdk.flutter.camera.config

import androidx.annotation.Keep

import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.ui.camera.CameraLiveScannerResolution

import unnamed.CameraModule

@Keep
internal data class BarcodeClassicCameraConfiguration(
    val flashEnabled: Boolean? = null,
    val detectionEnabled: Boolean = true,
    val cameraZoomFactor: Float? = null,
    val cameraZoomRange: ZoomRange? = null,
    val minFocusDistanceLock: Boolean? = null,
    val cameraModule: CameraModule? = null,
    val finder: FinderConfig? = null,
    val scannerConfiguration: BarcodeScannerConfiguration? = null,
    val overlayConfiguration: SelectionOverlayConfiguration? = null,
    var scannerResolution: CameraLiveScannerResolution? = null,
    val touchToFocusEnabled: Boolean = true,
)
