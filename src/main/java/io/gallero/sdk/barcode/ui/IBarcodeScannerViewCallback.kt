package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.image.ImageRef

/**
 * Events of a [BarcodeScannerView]: the camera opened, a barcode of the selection overlay was tapped, a
 * picture was taken.
 */
interface IBarcodeScannerViewCallback {
    fun onCameraOpen()

    fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem)

    fun onPictureTaken(image: ImageRef, captureInfo: CaptureInfo)
}
