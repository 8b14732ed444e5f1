package unnamed

import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of a custom-UI scanner: the camera settings its preview applies, the camera permission and
 * the frame handler built on the scanner, whose result of each frame is handed on by collectResults.
 * A scanner that could not be made leaves no frame handler; collectResults then hands on its failure.
 */
class ScanFlowHolder(
    cameraFacing: CameraFacing,
    zoomFactor: Float,
    autoFocusOnTapEnabled: Boolean,
    multiScanEnabled: Boolean,
    cameraInitiallyOn: Boolean,
    previewMode: CameraPreviewMode,
    scanner: Result<*>,
    private val hasFlash: Boolean,
) {
    val cameraFacing = MutableStateFlow(cameraFacing)
    val zoomFactor = MutableStateFlow(zoomFactor)
    val autoFocusOnTapEnabled = MutableStateFlow(autoFocusOnTapEnabled)
    val multiScanEnabled = MutableStateFlow(multiScanEnabled)
    val cameraInitiallyOn = MutableStateFlow(cameraInitiallyOn)
    val previewMode = MutableStateFlow(previewMode)

    /** The torch is only switched on where the device has a flash. */
    val torchOn = MutableStateFlow(false)
    val permissionEnabled = MutableStateFlow(false)

    private val failure = scanner as? Result.Failure
    private val results = MutableSharedFlow<Result<*>>(extraBufferCapacity = 16)

    val frameHandler: BarcodeScannerFrameHandler? = ((scanner as? Result.Success<*>)?.data as? BarcodeScanner)
        ?.let { barcodeScanner ->
            BarcodeScannerFrameHandler(barcodeScanner).also {
                it.addResultHandler { result, _ ->
                    results.tryEmit(result)
                    false
                }
            }
        }

    suspend fun collectResults(onResult: (Result<*>) -> Unit) {
        if (failure != null) {
            onResult(failure)
            return
        }
        results.collect { onResult(it) }
    }

    fun setZoomFactor(value: Float) {
        zoomFactor.value = value
    }

    fun setAutoFocusOnTapEnabled(enabled: Boolean) {
        autoFocusOnTapEnabled.value = enabled
    }

    fun setPreviewMode(mode: CameraPreviewMode) {
        previewMode.value = mode
    }

    fun setCameraInitiallyOn(on: Boolean) {
        cameraInitiallyOn.value = on
    }

    fun setTorchOn(on: Boolean) {
        torchOn.value = on && hasFlash
    }

    fun setMultiScanEnabled(enabled: Boolean) {
        multiScanEnabled.value = enabled
    }
}
