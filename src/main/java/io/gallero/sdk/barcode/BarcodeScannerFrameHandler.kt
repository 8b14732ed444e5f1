/*
 * Runs a BarcodeScanner on camera preview frames and reports each outcome to the registered result
 * handlers. handleFrame first asks the debouncer whether to skip the frame. If not, it scans the
 * frame's image and drops any barcodes the optional filter rejects. When barcodes remain, it
 * activates the debouncer, whose shouldSkip check then decides which later frames are skipped.
 * Frames are processed under the instance lock, while handler registration and notification share
 * the handler set's lock.
 */
package io.gallero.sdk.barcode

import io.gallero.common.Result
import io.gallero.sap.SapManager
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import unnamed.FrameProcessor
import unnamed.LicenseManager
import unnamed.ScanCallback

open class BarcodeScannerFrameHandler(
  internal val barcodeScanner: BarcodeScanner
) : FrameProcessor() {

  /**
   * LinkedHashSet keeps handlers in registration order and ignores a handler added twice.
   */
  private val handlers = LinkedHashSet<ResultHandler>()
  private val logger: Logger = LoggerProvider.getLogger()
  internal val sapManager: SapManager = LicenseManager.sapManager()
  private var barcodeFilter: IBarcodeFilter? = null
  private val successFrameDebouncer = SuccessFrameDebouncer(DEFAULT_BARCODE_SCANNING_INTERVAL_IN_MS.toLong())

  private var enabled: Boolean = true

  override fun isEnabled(): Boolean = enabled

  fun setEnabled(enabled: Boolean) {
    this.enabled = enabled
  }

  abstract class BarcodeScannerResultHandler : ResultHandler {
    abstract override fun handle(result: Result<BarcodeScannerResult>, frame: ScanCallback): Boolean
  }

  fun interface ResultHandler {
    fun handle(result: Result<BarcodeScannerResult>, frame: ScanCallback): Boolean
  }

  fun addResultHandler(handler: ResultHandler) {
    synchronized(handlers) { handlers.add(handler) }
  }

  fun removeResultHandler(handler: ResultHandler) {
    synchronized(handlers) { handlers.remove(handler) }
  }

  fun setBarcodeFilter(filter: IBarcodeFilter?) {
    barcodeFilter = filter
  }

  var scanningInterval: Long
    get() = successFrameDebouncer.interval
    set(scanningIntervalInMs) {
      successFrameDebouncer.interval = scanningIntervalInMs
      successFrameDebouncer.reset()
    }

  override fun handleFrame(previewFrame: ScanCallback): Boolean = synchronized(this) {
    logger.logMethod()
    // A skipped frame returns false, so no handler sees it.
    if (successFrameDebouncer.shouldSkip()) return false

    val rawResult = launchFrameScanning(previewFrame)
    val result = applyFilter(rawResult)

    if (result is Result.Success) {
      try {
        // The check runs after filtering, so a frame whose barcodes were all rejected does not
        // activate the debouncer.
        if (result.data.barcodes.isNotEmpty()) {
          successFrameDebouncer.activate()
        }
      } catch (e: Throwable) {
        // Errors here are ignored; the handlers are notified either way
      }
    }

    notifyHandlers(result, previewFrame)
  }

  private fun launchFrameScanning(previewFrame: ScanCallback): Result<BarcodeScannerResult> = barcodeScanner.run(previewFrame.image)

  /**
   * Failures from the scanner pass through unchanged. On success, a null filter or an empty list
   * keeps the result as is; otherwise only barcodes the filter accepts remain. A thrown
   * Result.Failure becomes the returned result, and any other exception becomes an UnknownError.
   */
  private fun applyFilter(result: Result<BarcodeScannerResult>): Result<BarcodeScannerResult> = when (result) {
    is Result.Success -> try {
      val scanResult = result.data
      val filter = barcodeFilter
      if (scanResult.barcodes.isEmpty() || filter == null) {
        Result.Success(scanResult)
      } else {
        Result.Success(scanResult.copy(barcodes = scanResult.barcodes.filter { filter.acceptsBarcode(it) }))
      }
    } catch (failure: Result.Failure) {
      failure
    } catch (e: Throwable) {
      Result.UnknownError(e.message ?: "Unknown error")
    }
    else -> result
  }

  private fun notifyHandlers(result: Result<BarcodeScannerResult>, frame: ScanCallback): Boolean = processResult {
    synchronized(handlers) {
      var handled = false
      for (handler in handlers) {
        // The eager `or` calls every handler even after one returns true, and the frame counts as
        // handled if any handler returned true.
        handled = handled or handler.handle(result, frame)
      }
      handled
    }
  }

  companion object {
    private const val DEFAULT_BARCODE_SCANNING_INTERVAL_IN_MS = 10000

    @JvmStatic
    fun attach(cameraView: IGalleroCameraView, barcodeScanner: BarcodeScanner): BarcodeScannerFrameHandler {
      // When the view already has a handler of this class, that instance is reused and the
      // barcodeScanner argument is ignored.
      val frameHandler = cameraView.getAttachedFrameHandler(BarcodeScannerFrameHandler::class.java)
        ?: BarcodeScannerFrameHandler(barcodeScanner)
      cameraView.addFrameHandler(frameHandler)
      return frameHandler
    }
  }
}
