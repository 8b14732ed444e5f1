package io.gallero.sdk.barcode

import io.gallero.common.Result
import io.gallero.sap.SapManager
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import unnamed.CameraModule
import unnamed.FrameProcessor
import unnamed.LicenseManager
import unnamed.ScanCallback

/**
 * Scans an image frame for barcodes.
 */
open class BarcodeCounterFrameHandler internal constructor(
        internal val barcodeScanner: BarcodeScanner) : FrameProcessor() {

    // region Handlers

    /**
     * The view handlers are called first, so our view handler receives and shows every barcode result.
     */
    var viewHandler : ResultHandler? = null
    /**
     * A LinkedHashSet dispatches in registration order and ignores a second add of the same
     * handler.
     */
    private val handlers = LinkedHashSet<ResultHandler>()


    fun addResultHandler(handler: ResultHandler) {
        // Add, remove and dispatch all lock the same set, so changes never interleave with
        // iteration.
        synchronized(handlers) {
            handlers.add(handler)
        }
    }

    fun removeResultHandler(handler: ResultHandler) {
        synchronized(handlers) {
            handlers.remove(handler)
        }
    }

    // endregion

    // region Interfaces

    /**
     * Interface for a handler that takes care of processing the output of a
     * [BarcodeScanner].
     */
    interface ResultHandler {
        /**
         * Handler method that takes the result of a scan operation and dispatches it to
         * the appropriate UI and/or storage components.
         *
         * @param result The result of a scan operation returned by a barcode
         * scanner.
         * @param frame The frame used to generate the result.
         * @return true if the result was handled by this handler. false if this handler does not want
         * to siphon results.
         */
        fun handle(result: Result<BarcodeScannerResult>, frame: ScanCallback): Boolean
    }

    // endregion

    // region Filter

    private var barcodeFilter: IBarcodeFilter? = null

    fun setBarcodeFilter(filter: IBarcodeFilter?) {
        barcodeFilter = filter
    }

    // endregion

    // region Controllable

    private var isEnabled = false

    override fun isEnabled(): Boolean = isEnabled

    open fun setEnabled(isEnabled: Boolean) {
        this.isEnabled = isEnabled
    }

    /**
     * Enables the handler so that the next frame gets scanned.
     */
    fun performSingleShotScan() {
        setEnabled(true)
    }

    // endregion

    // region Frame Handling

    /**
     * Method to handle a single frame.
     *
     * @param previewFrame The frame to scan.
     * @return true if further processing should be blocked, false otherwise.
     */
    @Synchronized
    override fun handleFrame(previewFrame: ScanCallback): Boolean {
        // handleFrame is synchronized, so frames for one instance are scanned one after another.
        logger.logMethod()

        val barcodeScannerResultResult = launchFrameScanning(previewFrame)
        val filteredResult = applyFilter(barcodeScannerResultResult)

        val wasAccepted = notifyHandlers(filteredResult, previewFrame)

        // Scanning is one-shot: the handler disables itself after every processed frame, even when
        // no handler accepted the result.
        setEnabled(false)
        return wasAccepted
    }

    fun resetViewState() {
        // Sends an empty, unsuccessful result with a placeholder frame to the view handler only.
        // Registered handlers are not called.
        viewHandler?.handle(
                Result.Success(BarcodeScannerResult(barcodes = emptyList(), success = false)),
                ScanCallback(
                        ImageRef(null, false),
                        0,
                        0,
                        0,
                        null,
                        null,
                        0,
                        0,
                        CameraModule.BACK,
                        false
                )
        )
    }


    internal val sapManager: SapManager = LicenseManager.sapManager()

    private val logger: Logger = LoggerProvider.getLogger()

    private fun launchFrameScanning(previewFrame: ScanCallback) : Result<BarcodeScannerResult> =
            barcodeScanner.run(previewFrame.image)

    // Keeps only the barcodes accepted by the filter; failures are passed through unchanged.
    private fun applyFilter(input: Result<BarcodeScannerResult>): Result<BarcodeScannerResult> {
        if (input !is Result.Success) {
            return input
        }
        // Exceptions from the filter become results instead of escaping handleFrame. A thrown
        // Result.Failure is returned as is; anything else becomes UnknownError with its message or
        // "Unknown error".
        return try {
            var data = input.data
            val filter = barcodeFilter

            // The success flag is kept as it is, so a result can report success with an empty list
            // once the filter rejects every barcode.
            if (data.barcodes.isNotEmpty() && filter != null) {
                val filteredBarcodes = data.barcodes.filter { item: BarcodeItem ->
                    filter.acceptsBarcode(item)
                }

                data = BarcodeScannerResult(barcodes = filteredBarcodes, success = data.success)
            }
            Result.Success(data)
        } catch (failure: Result.Failure) {
            failure
        } catch (e: Throwable) {
            Result.UnknownError(e.message ?: "Unknown error")
        }
    }

    // Dispatches the fetched barcodes to all registered handlers.
    // Returns true if one of the ResultHandler flagged result as used.
    private fun notifyHandlers(result: Result<BarcodeScannerResult>, frame: ScanCallback): Boolean =
            processResult {
                var wasHandled = false
                synchronized(handlers) {
                    // The view handler runs first and its return value is ignored, so it can never
                    // mark a result as used.
                    viewHandler?.handle(result, frame)

                    /* Every handler receives the result; any of them may flag it as 'used'. */
                    for (resultHandler in handlers) {
                        // Using `or` instead of `||` keeps calling every handler even after one
                        // has returned true.
                        wasHandled = wasHandled or resultHandler.handle(result, frame)
                    }
                }
                wasHandled
            }

    // endregion

    abstract class BarcodeCounterResultHandler : ResultHandler {
        abstract override fun handle(result: Result<BarcodeScannerResult>, frame: ScanCallback): Boolean
    }

    companion object {
        /**
         * Attach the scanner to your camera view and initialize it to start collecting document frames. See the
         * [ResultHandler] interface for details on how to process the resulting images.
         *
         * @param cameraView Your camera view should be initialised before attaching the scanner. The same camera view
         * also receives result frames with barcodes fetched. This can be used to add a custom [ResultHandler] to the view
         * or to be able to define a custom barcode overlay for your analysis.
         * @param barcodeScanner Performs the barcode scanning of the frames handled by this class.
         * @return Returns an instance of the BarcodeCounterFrameHandler attached to your camera view for call chaining.
         */
        @JvmStatic
        fun attach(cameraView: IGalleroCameraView, barcodeScanner: BarcodeScanner): BarcodeCounterFrameHandler {
            // An already attached handler is reused, so repeated attach calls share one instance.
            val frameHandler = cameraView.getAttachedFrameHandler(BarcodeCounterFrameHandler::class.java)
                    ?: BarcodeCounterFrameHandler(barcodeScanner)

            cameraView.addFrameHandler(frameHandler)

            return frameHandler
        }
    }
}
