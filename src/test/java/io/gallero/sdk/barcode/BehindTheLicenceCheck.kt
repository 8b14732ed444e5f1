package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import io.gallero.common.Result
import io.gallero.core.SelfDisposable
import io.gallero.sdk.image.ImageRef
import org.robolectric.shadow.api.Shadow
import stubs.shadows.ShadowGalleroSdkBarcodeScanner
import unnamed.CameraModule
import unnamed.FrameProcessor
import unnamed.ScanCallback

/**
 * Where the scanning tests begin: right behind the native scanner's licence check, which the licence stand-in
 * always fails. [scan] is what the scanner finds once that check has passed; [handOn] gives such a result to the
 * result handlers that views and view models registered with a frame handler, as the frame handler does after
 * its scanner ran.
 */
object BehindTheLicenceCheck {
    /** As the scanner's run does, through its dispose timer (which creates the native scanner again after idle time). */
    fun scan(scanner: BarcodeScanner, image: ImageRef): Result<BarcodeScannerResult> =
        (scanner as SelfDisposable).runDisposing { Shadow.extract<ShadowGalleroSdkBarcodeScanner>(scanner).scan(image) }

    /** A white image, with a QR code of [text] (8 px modules) at (100, 200) when given: the tests' own camera frame. */
    fun qrCodeImage(width: Int, height: Int, text: String?): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.WHITE)
            text?.let {
                val qr = QRCodeWriter().encode(it, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))
                for (x in 0 until qr.width * 8) for (y in 0 until qr.height * 8) if (qr[x / 8, y / 8]) setPixel(100 + x, 200 + y, Color.BLACK)
            }
        }

    /** A camera frame of [image], as the camera views hand it on (no finder, back camera). */
    fun frameOf(image: ImageRef): ScanCallback = image.info().getOrThrow().let {
        ScanCallback(image, it.width, it.height, 0, null, null, 0, 0, CameraModule.BACK, false)
    }

    /** Scans [frame] with the frame handler's scanner behind the check and hands the result to its result handlers. */
    fun handOn(frameHandler: FrameProcessor, frame: ScanCallback): Result<BarcodeScannerResult> {
        val (scanner, handlers) = when (frameHandler) {
            is BarcodeScannerFrameHandler -> frameHandler.barcodeScanner to handlersOf(frameHandler, BarcodeScannerFrameHandler::class.java)
                .map { handler -> { r: Result<BarcodeScannerResult> -> (handler as BarcodeScannerFrameHandler.ResultHandler).handle(r, frame) } }
            is BarcodeCounterFrameHandler -> frameHandler.barcodeScanner to (listOfNotNull(frameHandler.viewHandler) + handlersOf(frameHandler, BarcodeCounterFrameHandler::class.java))
                .map { handler -> { r: Result<BarcodeScannerResult> -> (handler as BarcodeCounterFrameHandler.ResultHandler).handle(r, frame) } }
            else -> error("no scanning frame handler: $frameHandler")
        }
        val result = scan(scanner, frame.image)
        handlers.forEach { it(result) }
        return result
    }

    private fun handlersOf(frameHandler: FrameProcessor, type: Class<*>): List<Any> =
        type.getDeclaredField("handlers").apply { isAccessible = true }.get(frameHandler).let { synchronized(it) { (it as Collection<*>).filterNotNull() } }
}
