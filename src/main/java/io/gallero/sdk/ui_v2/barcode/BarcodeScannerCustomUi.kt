package io.gallero.sdk.ui_v2.barcode

import androidx.camera.camera2.interop.ExperimentalCamera2Interop
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.ui_v2.barcode.components.BarcodeScannerCustomUIInternal
import unnamed.CameraFacing
import unnamed.CameraPreviewMode
import unnamed.CameraViewConfig
import unnamed.ScanFlowHolder

/**
 * A barcode scanner camera for an app's own screen: the scanner is made by the SDK from [configuration]
 * and [onResult] gets its result for each frame. [contentTop] is drawn over the camera preview;
 * [contentBottom] shows while the camera permission is missing.
 * (Written from its compiled form, BarcodeScannerCustomUiKt.kt, which stays out.)
 */
@ExperimentalCamera2Interop
@Composable
fun BarcodeScannerCustomUI(
    modifier: Modifier = Modifier,
    cameraVisible: Boolean = true,
    cameraFacing: CameraFacing = CameraFacing.BACK,
    previewMode: CameraPreviewMode = CameraPreviewMode.FILL_IN,
    multiScanEnabled: Boolean = false,
    cameraInitiallyOn: Boolean = false,
    autoFocusOnTapEnabled: Boolean = false,
    zoomFactor: Float = 1.0f,
    isTorchOn: Boolean = true,
    configuration: BarcodeScannerConfiguration = BarcodeScannerConfiguration(),
    cameraOptions: CameraViewConfig = CameraViewConfig(),
    contentTop: @Composable (ScanFlowHolder) -> Unit = { },
    contentBottom: @Composable () -> Unit = { },
    onResult: (Result<*>) -> Unit = { },
) {
    val context = LocalContext.current
    val sdk = remember { GalleroBarcodeScannerSDK(context) }
    // The scanner factory is made again whenever the SDK or the configuration changes.
    val scannerFactory: () -> Result<*> = remember(sdk, configuration) { { createBarcodeScanner(sdk, configuration) } }
    BarcodeScannerCustomUIInternal(
        modifier,
        cameraVisible,
        cameraFacing,
        previewMode,
        multiScanEnabled,
        cameraInitiallyOn,
        autoFocusOnTapEnabled,
        zoomFactor,
        isTorchOn,
        cameraOptions,
        contentTop,
        contentBottom,
        scannerFactory,
        onResult,
    )
}

fun createBarcodeScanner(
    sdk: GalleroBarcodeScannerSDK,
    configuration: BarcodeScannerConfiguration,
): Result<*> {
    return sdk.createBarcodeScanner(configuration)
}
