/*
 * Forwards scan-and-count commands to a BarcodeScanAndCountView, mostly by delegating to its
 * camera view. scanAndCount and continueScanning move the view's scanState from IDLE to SCANNING
 * and from RESULT back to IDLE. Each of them acts only in its expected state, so repeated calls do
 * nothing. clearCountedBarcodes empties the counted list and then resumes scanning. The mode set
 * through setCaptureMode decides whether a scan uses a single-shot frame scan or a full picture.
 */
package io.gallero.sdk.barcode.ui

import androidx.lifecycle.LifecycleOwner

class ScanCountController(private val view: BarcodeScanAndCountView): IBarcodeScanCountViewController {

    override fun clearCountedBarcodes() {
        view.countedBarcodes = emptyList()
        continueScanning()
    }

    override fun continueScanning() {
        // Acts only on a finished result, so calls made while idle or scanning leave the polygons
        // and preview untouched.
        if (view.scanState == BarcodeScanAndCountView.ScanState.RESULT) {
            view.binding.barcodesPolygonView.clearBarcodes()
            view.binding.galleroCameraView.unfreezePreview()
            view.scanState = BarcodeScanAndCountView.ScanState.IDLE
        }
    }

    override fun continuousFocus() {
        view.binding.galleroCameraView.continuousFocus()
    }

    override fun restartPreview() {
        view.binding.galleroCameraView.restartPreview()
    }

    override fun scanAndCount() {
        if (view.scanState == BarcodeScanAndCountView.ScanState.IDLE) {
            view.barcodeScannerViewInterface?.onScanAndCountStarted()
            // Any mode other than FRAME takes a still picture without acquiring focus first.
            if (view.captureMode == CaptureMode.FRAME) {
                view.frameHandler?.performSingleShotScan()
                view.post(ViewRunnable(view,1))
            } else {
                view.binding.galleroCameraView.takePicture(false)
            }
            view.scanState = BarcodeScanAndCountView.ScanState.SCANNING
        }
    }

    override fun setCaptureMode(mode: CaptureMode) {
        view.captureMode = mode
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner) {
        view.binding.galleroCameraView.lifecycleOwner = lifecycleOwner
    }

    override fun startPreview() {
        view.binding.galleroCameraView.startPreview()
    }

    override fun stopPreview() {
        view.binding.galleroCameraView.stopPreview()
    }

    override fun takePicture(acquireFocus: Boolean) {
        view.binding.galleroCameraView.takePicture(acquireFocus)
    }

    override fun useFlash(flash: Boolean) {
        view.binding.galleroCameraView.useFlash(flash)
    }

    companion object {
        /**
         * Counterpart to the unfreeze in continueScanning.
         */
        internal fun freezePreview(view: BarcodeScanAndCountView) {
            view.binding.galleroCameraView.freezePreview()
        }
    }
}
