package io.gallero.sdk.barcode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeCounterFrameHandler
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.databinding.GalleroSdkBarcodeScanCountViewBinding
import io.gallero.sdk.image.ImageRef
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import unnamed.CameraModule
import unnamed.ScanCallback

/**
 * Scan-and-count view: a camera and an overlay of the barcodes found. Each [IBarcodeScanCountViewController.scanAndCount]
 * scans once (the next frame, or a picture taken for it), freezes the preview, draws the barcodes found, adds them
 * to [countedBarcodes] and hands them to the callback; continueScanning goes back to the live preview.
 * Call [initScanningBehavior] before scanning.
 */
class BarcodeScanAndCountView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** IDLE: waits for a scan request; SCANNING: a scan runs; RESULT: a result is shown. */
    enum class ScanState { IDLE, SCANNING, RESULT }

    val binding: GalleroSdkBarcodeScanCountViewBinding =
        GalleroSdkBarcodeScanCountViewBinding.inflate(LayoutInflater.from(context), this, true)

    var scanState = ScanState.IDLE

    /** Every barcode found since the count was last cleared, one entry per barcode per scan. */
    var countedBarcodes: List<BarcodeItem> = emptyList()

    /** The barcodes of the last scan, until [refreshView] counts them. */
    private var lastScanBarcodes: List<BarcodeItem> = emptyList()

    @JvmField
    var barcodeScannerViewInterface: IBarcodeScanCountViewCallback? = null

    var captureMode = CaptureMode.FRAME

    var frameHandler: BarcodeCounterFrameHandler? = null

    var barcodeScanner: BarcodeScanner? = null

    /** Scans the taken pictures off the main thread. */
    val snapExecutor: Executor = Executor { command -> runOnSnapThread(command) }

    private var snapService: ExecutorService? = null

    private fun runOnSnapThread(command: Runnable) = synchronized(this) {
        (snapService ?: Executors.newSingleThreadExecutor().also { snapService = it }).execute(command)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        synchronized(this) {
            snapService?.shutdown()
            snapService = null
        }
    }

    private val mainScope: CoroutineScope = MainScope()

    val viewController: IBarcodeScanCountViewController = ScanCountController(this)

    /**
     * Attaches a one-shot frame handler with [barcodeScanner] to the camera and listens for pictures; results go to
     * [callback].
     */
    fun initScanningBehavior(barcodeScanner: BarcodeScanner, callback: IBarcodeScanCountViewCallback) {
        this.barcodeScanner = barcodeScanner
        barcodeScannerViewInterface = callback
        val camera = binding.galleroCameraView
        val handler = BarcodeCounterFrameHandler.attach(camera, barcodeScanner)
        handler.viewHandler = FrameResultHandler(this, 1)
        handler.addResultHandler(FrameResultHandler(binding.barcodesPolygonView, 0))
        frameHandler = handler
        camera.addPictureCallback(PictureTakenCallback(this))
        camera.setCaptureCallback(StopPreviewOnCaptureListener(this))
    }

    /** Scans a picture taken for a scan (snap executor), then shows it as a frame result. */
    fun processPictureTaken(image: ImageRef, orientation: Int) {
        val scanner = barcodeScanner ?: return
        val result = scanner.run(image)
        val info = image.info().getOrNull()
        val frame = ScanCallback(image, info?.width ?: 0, info?.height ?: 0, orientation, null, null, 0, 0, CameraModule.BACK, false)
        BarcodePolygonsStaticView.handleResult(binding.barcodesPolygonView, result, frame)
        handleResult(this, result, frame)
    }

    companion object {
        /** Main thread: counts the last scan's barcodes, shows the result and tells the callback. */
        @JvmStatic
        fun refreshView(view: BarcodeScanAndCountView) {
            val barcodes = view.lastScanBarcodes
            view.countedBarcodes = view.countedBarcodes + barcodes
            view.scanState = ScanState.RESULT
            view.barcodeScannerViewInterface?.onScanAndCountFinished(barcodes)
        }

        /** Frame handler side: keeps the barcodes of a scan for [refreshView]; failures go to the callback. */
        @JvmStatic
        fun handleResult(view: BarcodeScanAndCountView, result: Result<*>, frame: ScanCallback): Boolean {
            when (result) {
                is Result.Success<*> -> {
                    view.lastScanBarcodes = (result.data as BarcodeScannerResult).barcodes
                    view.post(ViewRunnable(view, 0))
                }
                // A failed scan ends in RESULT too, so continueScanning brings the live preview back.
                is Result.InvalidLicenseError -> {
                    view.scanState = ScanState.RESULT
                    @Suppress("UNCHECKED_CAST")
                    view.mainScope.launch(block = LicenseErrorCoroutine(view, null) as suspend CoroutineScope.() -> Unit)
                }
                is Result.Failure -> {
                    view.scanState = ScanState.RESULT
                    @Suppress("UNCHECKED_CAST")
                    view.mainScope.launch(block = ErrorNotifyCoroutine(view, result, null) as suspend CoroutineScope.() -> Unit)
                }
            }
            return false
        }
    }
}
