package io.gallero.sdk.barcode.ui

import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.image.ImageRef

import unnamed.PictureCallback2

// Callback that hands a taken picture to the view for barcode processing.
class PictureTakenCallback(private val view: BarcodeScanAndCountView) : PictureCallback2() {
    /**
     * Pictures taken while no barcode scanner is set are silently discarded.
     */
    override fun onPictureTaken(image: ImageRef, captureInfo: CaptureInfo) {
        // Process the picture on the snap executor, only when a barcode scanner is available
        if (view.barcodeScanner != null) {
            val executor = view.snapExecutor
            executor.execute {
                forwardPictureTaken(view, image, captureInfo) // Start the processing
            }
        }
    }

    /**
     * Static entry point that forwards a taken picture to the view for processing.
     */
    companion object {
        @JvmStatic
        fun forwardPictureTaken(
            view: BarcodeScanAndCountView, image: ImageRef, captureInfo: CaptureInfo
        ) {
            // Only the image orientation from captureInfo reaches the view; other capture details
            // are dropped.
            view.processPictureTaken(image, captureInfo.imageOrientation)
        }
    }
}
