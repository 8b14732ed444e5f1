package io.gallero.sdk.ui_v2.barcode

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.compose.setContent
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import io.gallero.sdk.barcode.BehindTheLicenceCheck
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui_v2.barcode.common.ArActivityContent
import io.gallero.sdk.ui_v2.barcode.common.MultipleScanningUseCaseViewModel
import io.gallero.sdk.ui_v2.barcode.common.ProvideBarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.ArOverlayGeneralConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleBarcodesScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.Timeouts
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.CameraConfigHolder
import unnamed.DefaultFrameConfig
import unnamed.FrameProcessor
import unnamed.MockFrameSource
import unnamed.ScanCallback

/** The AR overlay of the ready-to-use scanner, behind the licence check on the mock camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArOverlayTest {
    private val frameFile = File.createTempFile("frame", ".png")

    @After
    fun tearDown() {
        CameraConfigHolder.cameraViewType = DefaultFrameConfig
    }

    private fun idle(ms: Long) = DartSide.runFor(ms)

    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun polygonsSitOnTheCodesThePreviewShowsAndATapOnAShownCodeSelectsIt() {
        DartSide.initializeSdk()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Two QR codes, centred at (300, 300) and (500, 300) in an 800x600 frame: the upright camera's preview crops its sides.
        val bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        for ((text, left) in listOf("qr-left" to 248, "qr-right" to 448)) {
            val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))
            for (x in 0 until qr.width * 5) for (y in 0 until qr.height * 5) if (qr[x / 5, y / 5]) bitmap.setPixel(left + x, 248 + y, Color.BLACK)
        }
        frameFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        CameraConfigHolder.cameraViewType = MockFrameSource({ frameFile.path to frameFile.path }, true)

        val arOverlay = ArOverlayGeneralConfiguration(visible = true).apply { polygon.deselected.fillColor = GalleroColor("#FF0000", false) }
        val useCase = MultipleScanningMode(mode = MultipleBarcodesScanningMode.UNIQUE, arOverlay = arOverlay)
        // Scanning starts only after the initial scan delay (real time, far beyond the test): no camera frame reaches the
        // scanner, whose refusal would end the screen.
        val configuration = BarcodeScannerScreenConfiguration(useCase = useCase, timeouts = Timeouts(initialScanDelay = Int.MAX_VALUE))
        val intent = BarcodeScannerActivity.ResultContract().createIntent(RuntimeEnvironment.getApplication(), configuration)
        val activity = Robolectric.buildActivity(BarcodeScannerActivity::class.java, intent).setup().get()
        // Past the licence check: the screen the activity shows once the check passes.
        activity.setContent { activity.createView { ProvideBarcodeUseCase(activity.configuration.useCase, true) { ArActivityContent() } } }
        idle(3000)
        val model = activity.forceCloseCallback.get() as MultipleScanningUseCaseViewModel
        val camera = activity.window.decorView.find(GalleroCameraContainerView::class.java)!!
        // The camera's next frame (with the part of it that the preview shows), scanned behind the check and handed to the
        // frame handler's result handlers (the overlay's too).
        camera.addFrameHandler(object : FrameProcessor() {
            override fun isEnabled() = true
            override fun handleFrame(frame: ScanCallback) = BehindTheLicenceCheck.handOn(model.frameHandler!!, frame).let { false }
        })
        camera.restartPreview()
        idle(500)
        // Without automatic selection nothing is listed until a polygon is tapped.
        assertEquals(emptyList<String>(), model.barcodes.value.map { it.barcodeItem?.text })

        // Drawing the screen lays out the preview: the mock camera's image view, centred on the camera and wider than it.
        val screen = activity.window.decorView.let { d -> Bitmap.createBitmap(d.width, d.height, Bitmap.Config.ARGB_8888).also { d.draw(Canvas(it)) } }
        val preview = camera.find(ImageView::class.java)!!
        val origin = IntArray(2).also { preview.getLocationInWindow(it) }
        fun shown(frameX: Float, frameY: Float) = (origin[0] + frameX / 800 * preview.width) to (origin[1] + frameY / 600 * preview.height)
        // The polygons (filled red) cover the codes where the preview shows them.
        for (frameX in listOf(300f, 500f)) shown(frameX, 300f).let { (x, y) -> assertEquals(Color.RED, screen.getPixel(x.toInt(), y.toInt())) }
        fun tap(frameX: Float, frameY: Float) {
            val (x, y) = shown(frameX, frameY)
            val time = SystemClock.uptimeMillis()
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
            idle(500)
        }
        tap(500f, 300f)
        assertEquals(listOf("qr-right"), model.barcodes.value.map { it.barcodeItem?.text })
        tap(400f, 500f) // no barcode there
        tap(300f, 300f)
        assertEquals(listOf("qr-right", "qr-left"), model.barcodes.value.map { it.barcodeItem?.text })
    }
}
