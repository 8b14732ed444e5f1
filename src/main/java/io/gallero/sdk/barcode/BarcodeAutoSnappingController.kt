package io.gallero.sdk.barcode

import android.os.Handler
import android.os.Looper
import io.gallero.common.Result
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.LoggerProvider
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import unnamed.FrameProcessor
import unnamed.LifecycleListener
import unnamed.PictureCallback
import unnamed.PictureTakenListener
import unnamed.ScanCallback

/**
 * Class that provides automatic snapping of a picture with barcode
 */
class BarcodeAutoSnappingController internal constructor(val cameraView: IGalleroCameraView, private val frameHandler: FrameProcessor) {

    private val captureInterval = AtomicLong(DEFAULT_CAPTURE_INTERVAL_MS)
    private var lastCapture: Long = 0
    private val isAutoSnappingShooting = AtomicBoolean(false)

    /**
     * Enables or disables the auto snapping process.
     */
    var isEnabled = true
    private var autoSnappingCallback: AutoSnappingCallback? = null

    /**
     * Posting through the main looper makes autoSnappingShoot, and with it takePicture, run on the
     * main thread.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private var isResumed = AtomicBoolean(false)
    private val shouldTryAcquireFocus = false

    /**
     * Only this constructor adds the result handler that triggers snapping. The primary
     * constructor registers the camera callbacks but never reacts to scans.
     */
    constructor(cameraView: IGalleroCameraView, frameHandler: BarcodeScannerFrameHandler) : this(cameraView, frameHandler as FrameProcessor) {
        frameHandler.addResultHandler(BarcodeResultHandler())
    }

    // region internal components

    private val logger = LoggerProvider.getLogger()

    // endregion

    private val autoSnappingShoot = Runnable {
        // Clearing the flag here lets a later scan queue a new shot once snapping is enabled
        // again.
        if (!isEnabled) {
            isAutoSnappingShooting.set(false)
            return@Runnable
        }

        val callback = this@BarcodeAutoSnappingController.autoSnappingCallback
        // When the callback takes over, the flag stays set, so no further shot is queued until a
        // picture callback or cleanup clears it.
        if (callback != null && callback.onAutoSnapping()) {

            return@Runnable
        }
        // Focus acquisition is never requested because shouldTryAcquireFocus is always false.
        cameraView.takePicture(shouldTryAcquireFocus, true)
    }


    // region frame handling

    private inner class BarcodeResultHandler : BarcodeScannerFrameHandler.ResultHandler {

        override fun handle(result: Result<BarcodeScannerResult>, frame: ScanCallback): Boolean {
            // Results are ignored while paused, disabled or failed. Returning false reports them
            // as not handled.
            if (!isResumed.get() || !isEnabled || result !is Result.Success) {
                return false
            }

            val data = result.data
            // A shot needs the success flag, at least one barcode and more than captureInterval ms
            // since the last picture.
            if (data.success && data.barcodes.isNotEmpty() &&
                System.currentTimeMillis() - lastCapture > captureInterval.get()) {
                logger.i("BarcodeAutoSnappingController.resultHandler took a photo!")
                barcodesScanned()
                return true
            }
            return false
        }
    }

    internal fun initInternal() {
        cameraView.addFrameHandler(frameHandler)
        cameraView.addPictureCallback(cameraPictureCallback)
        cameraView.addCameraStateCallback(cameraStateCallback)
        cameraView.addTakePictureCallback(cameraTakePictureCallback)
    }

    // endregion

    // region camera state listening

    private val cameraStateCallback = object : LifecycleListener {
        override fun onResume() {
            logger.logMethod()
            isResumed.set(true)
        }

        override fun onPause() {
            logger.logMethod()
            isResumed.set(false)
        }
    }

    // endregion

    // region shooting events

    private val cameraPictureCallback = PictureTakenListener { _, _, _, _ ->
        logger.logMethod("BarcodeAutoSnappingController.autoSnappingShoot")
        // A picture was just taken, so any queued shot is dropped, and lastCapture records the
        // time.
        mainThreadHandler.removeCallbacksAndMessages(null)
        lastCapture = System.currentTimeMillis()
        isAutoSnappingShooting.set(false)
    }

    private val cameraTakePictureCallback = object : PictureCallback {
        override fun onTakePictureRequested() {}

        override fun onTakePictureCancelled() {
            logger.logMethod()
            mainThreadHandler.removeCallbacksAndMessages(null)
            lastCapture = System.currentTimeMillis()
            isAutoSnappingShooting.set(false)
        }
    }

    // region init

    // Registers the callbacks once all of them have been created.
    init {
        // This block must stay below the callback properties. Placed earlier, it would register
        // them before they are initialized, while they are still null.
        initInternal()
    }

    // endregion

    private fun barcodesScanned() {
        // Only one shot is queued at a time. The flag stays set until a picture callback, cleanup
        // or a disabled run clears it.
        if (isAutoSnappingShooting.get()) return

        isAutoSnappingShooting.set(true)
        mainThreadHandler.post(autoSnappingShoot)
    }

    // endregion

    // region public configuration


    fun setAutoSnappingCallback(callback: AutoSnappingCallback?) {
        logger.logMethod()
        autoSnappingCallback = callback
    }

    interface AutoSnappingCallback {
        /**
         * Called when barcodes were scanned and a picture is about to be taken.
         * The implementation may schedule shooting itself, e.g. on the UI thread after a delay
         * derived from the current sensitivity and the maximum capture interval.
         * If the implementation returns `true`, the auto snapping controller will not take a picture.
         *
         * @return `true` if auto snapping trigger was processed; `false` if auto snapping must be
         * triggered inside auto snapping controller.
         */
        fun onAutoSnapping(): Boolean
    }

    /**
     * Adjusts the sensitivity related to the [captureInterval].
     *
     * @param sensitivity The sensitivity value between 0.0 and 1.0
     */
    fun setSensitivity(sensitivity: Float) {
        logger.logMethod()
        // Higher sensitivity gives a shorter interval. For example, 0.75 gives (1 - 0.75) × 3000 =
        // 750 ms, 0.0 gives 3000 ms and 1.0 gives 0 ms.
        val normalizedSensitivity = 1.0f - sensitivity.coerceIn(0.0f, 1.0f)
        captureInterval.set((normalizedSensitivity * MAXIMUM_CAPTURE_INTERVAL).toLong())
    }

    // endregion

    // region cleanup

    fun cleanup() {
        // Drops any queued shot and resets the flag before detaching each listener added in
        // initInternal.
        isAutoSnappingShooting.set(false)
        mainThreadHandler.removeCallbacksAndMessages(null)
        cameraView.removeFrameHandler(frameHandler)
        cameraView.removePictureCallback(cameraPictureCallback)
        cameraView.removeCameraStateCallback(cameraStateCallback)
        cameraView.removeTakePictureCallback(cameraTakePictureCallback)
    }

    // endregion

    companion object {
        // region constants

        /**
         * The maximum delay in milliseconds.
         */
        private const val MAXIMUM_CAPTURE_INTERVAL = 3000L
        /**
         * Used until setSensitivity is called. It equals a sensitivity of about 0.667, since (1 -
         * 0.667) × 3000 ≈ 1000.
         */
        private const val DEFAULT_CAPTURE_INTERVAL_MS = 1000L

        // endregion

        /**
         * Attaches a [BarcodeAutoSnappingController] to a Barcode Scanning UI Component
         *
         * @param cameraView The [IGalleroCameraView] that has been attached to a barcode scanning component
         * @param barcodeScanner The [BarcodeScanner] that is attached to your camera view.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, barcodeScanner: BarcodeScanner): BarcodeAutoSnappingController {
            // An already attached frame handler is reused, and a new one is created only if none
            // is found.
            val frameHandler =
                    (cameraView.getAttachedFrameHandler(BarcodeScannerFrameHandler::class.java)
                            ?: BarcodeScannerFrameHandler(barcodeScanner))
            cameraView.addFrameHandler(frameHandler)
            return attach(cameraView, frameHandler)
        }

        /**
         * Attaches a [BarcodeAutoSnappingController] to a Barcode Scanning UI Component
         *
         * @param cameraView The [IGalleroCameraView] that has been attached to a barcode scanning component
         * @param frameHandler The [BarcodeScannerFrameHandler] that attached to the camera view or an appropriate overridden type
         * @return An instance of the BarcodeAutoSnappingController
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, frameHandler: BarcodeScannerFrameHandler): BarcodeAutoSnappingController =
                BarcodeAutoSnappingController(cameraView, frameHandler)
    }
}
