package io.gallero.sdk.barcode.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.databinding.GalleroSdkBarcodeScannerViewBinding
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.geometry.AspectRatio
import io.gallero.sdk.image.ImageRef
import unnamed.CameraOpenCallback
import unnamed.PictureCallback2

/**
 * Classic barcode scanner view: a camera, a finder and a selection overlay that draws the barcodes found.
 * Call [initCamera], then [initScanningBehavior]; the three controllers work on the camera, the overlay and
 * the finder.
 */
class BarcodeScannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private lateinit var binding: GalleroSdkBarcodeScannerViewBinding
    private var frameHandler: BarcodeScannerFrameHandler? = null
    private var callback: IBarcodeScannerViewCallback? = null

    /** Frame processing and the scanning interval, kept for a frame handler made later. */
    private var frameProcessingEnabled = true
    private var scanningInterval: Long? = null

    val viewController = ViewController()
    val selectionOverlayController = SelectionOverlayController()
    val finderViewController = FinderViewController()

    /** Inflates the camera, the selection overlay and the finder into this view. */
    fun initCamera() {
        if (::binding.isInitialized) return
        binding = GalleroSdkBarcodeScannerViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.galleroCameraView.setCameraOpenCallback(object : CameraOpenCallback {
            override fun onCameraOpened() {
                callback?.onCameraOpen()
            }
        })
    }

    /**
     * Attaches a frame handler with [barcodeScanner] to the camera: each frame's result goes to
     * [resultHandler] and to the selection overlay. Pictures and overlay taps go to [callback].
     */
    fun initScanningBehavior(
        barcodeScanner: BarcodeScanner,
        resultHandler: BarcodeScannerFrameHandler.ResultHandler,
        callback: IBarcodeScannerViewCallback
    ) {
        initCamera()
        this.callback = callback
        val camera = binding.galleroCameraView
        val handler = BarcodeScannerFrameHandler.attach(camera, barcodeScanner)
        handler.setEnabled(frameProcessingEnabled)
        scanningInterval?.let { handler.scanningInterval = it }
        handler.addResultHandler(resultHandler)
        handler.addResultHandler(BarcodeScannerFrameHandler.ResultHandler { result, frame ->
            selectionOverlayController.isEnabled && binding.barcodesPolygonView.handleResult(result, frame)
        })
        frameHandler = handler
        binding.barcodesPolygonView.onBarcodeClicked = { this.callback?.onSelectionOverlayBarcodeClicked(it) }
        camera.addPictureCallback(object : PictureCallback2() {
            override fun onPictureTaken(image: ImageRef, captureInfo: CaptureInfo) {
                this@BarcodeScannerView.callback?.onPictureTaken(image, captureInfo)
            }
        })
    }

    inner class ViewController {
        fun setFrameProcessingEnabled(enabled: Boolean) {
            frameProcessingEnabled = enabled
            frameHandler?.setEnabled(enabled)
        }

        /** Pause after a frame with barcodes before the next frame is scanned, in ms. */
        fun setBarcodeScanningInterval(intervalMs: Long) {
            scanningInterval = intervalMs
            frameHandler?.scanningInterval = intervalMs
        }

        fun takePicture(acquireFocus: Boolean) = binding.galleroCameraView.takePicture(acquireFocus)

        fun useFlash(flash: Boolean) = binding.galleroCameraView.useFlash(flash)

        fun continuousFocus() = binding.galleroCameraView.continuousFocus()
    }

    inner class SelectionOverlayController {
        /** A disabled overlay draws nothing and is cleared. */
        var isEnabled: Boolean = true
            set(value) {
                field = value
                if (::binding.isInitialized && !value) binding.barcodesPolygonView.clearBarcodes()
            }

        var barcodeAppearanceDelegate: BarcodePolygonsView.BarcodeAppearanceDelegate?
            get() = binding.barcodesPolygonView.barcodeAppearanceDelegate
            set(value) {
                binding.barcodesPolygonView.barcodeAppearanceDelegate = value
            }

        fun setBarcodeHighlightedDelegate(delegate: BarcodePolygonsView.BarcodeHighlightDelegate?) {
            binding.barcodesPolygonView.barcodeHighlightDelegate = delegate
        }

        fun setBarcodeStringDelegate(delegate: BarcodePolygonsView.BarcodeStringDelegate?) {
            binding.barcodesPolygonView.barcodeStringDelegate = delegate
        }
    }

    inner class FinderViewController {
        var isFinderEnabled: Boolean = true
            set(value) {
                field = value
                binding.finderOverlay.setFinderEnabled(value)
            }

        var requiredAspectRatios: List<AspectRatio> = emptyList()
            set(value) {
                field = value
                binding.finderOverlay.setRequiredAspectRatios(value)
            }

        fun setStrokeColor(color: Int) = binding.finderOverlay.setStrokeColor(color)

        fun setOverlayColor(color: Int) = binding.finderOverlay.setOverlayColor(color)

        fun setFinderInset(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
            binding.finderOverlay.setFinderInset(left, top, right, bottom)

        /** [view] is laid out on the finder rectangle. */
        fun addFinderPlaceholder(view: View) = binding.finderOverlay.addFinderPlaceholder(view)
    }
}
