package unnamed

import android.graphics.RectF
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler

/**
 * What the AR overlay draws: the barcodes of the latest scanned frame with that frame's size,
 * orientation and camera. Fed by [resultHandler] on the scanner's frame handler.
 */
class BarcodeArOverlayState {
    var barcodes: List<BarcodeItem> by mutableStateOf(emptyList())
        private set
    var frameWidth by mutableStateOf(0)
        private set
    var frameHeight by mutableStateOf(0)
        private set
    var frameOrientation by mutableStateOf(0)
        private set
    var cameraModule by mutableStateOf(CameraModule.BACK)
        private set
    var frameMirrored by mutableStateOf(false)
        private set
    /** The part of the frame the preview shows (0..1 coordinates), null for the whole frame. */
    var visibleArea by mutableStateOf<RectF?>(null)
        private set

    /** Takes every successful frame result; never marks the frame as handled. */
    val resultHandler = BarcodeScannerFrameHandler.ResultHandler { result, frame ->
        if (result is Result.Success) {
            frameWidth = frame.width
            frameHeight = frame.height
            frameOrientation = frame.orientation
            cameraModule = frame.cameraModule
            frameMirrored = frame.isMirrored
            visibleArea = frame.visibleAreaRect
            barcodes = result.data.barcodes
        }
        false
    }
}
