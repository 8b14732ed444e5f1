package io.gallero.sdk.barcode.ui

import androidx.lifecycle.LifecycleOwner

/**
 * Controls a [BarcodeScanAndCountView]: its scans, its count and its camera.
 */
interface IBarcodeScanCountViewController {
    /** Empties the count and goes back to scanning if a result is shown. */
    fun clearCountedBarcodes()

    /** Leaves a shown result: clears the polygons, unfreezes the preview and waits for the next scan. */
    fun continueScanning()

    fun continuousFocus()

    fun restartPreview()

    /** Scans once (a frame or a picture, see [setCaptureMode]) and adds the barcodes found to the count. */
    fun scanAndCount()

    fun setCaptureMode(mode: CaptureMode)

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner)

    fun startPreview()

    fun stopPreview()

    fun takePicture(acquireFocus: Boolean)

    fun useFlash(flash: Boolean)
}
