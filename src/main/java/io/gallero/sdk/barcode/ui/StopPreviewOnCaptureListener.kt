package io.gallero.sdk.barcode.ui

import unnamed.ImageCaptureListener

// Callback that stops the camera preview once an image has been captured.
class StopPreviewOnCaptureListener(private val view: BarcodeScanAndCountView): ImageCaptureListener {
    /**
     * Called after each capture; stops the live preview of the bound view.
     */
    override fun onImageCaptured() {
        view.binding.galleroCameraView.stopPreview()
    }
}
