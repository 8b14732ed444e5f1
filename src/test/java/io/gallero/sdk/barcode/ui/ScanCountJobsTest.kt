package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.common.Result
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.activity.ComponentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import io.gallero.sdk.barcode.BarcodeAutoSnappingController
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.CameraConfigHolder
import unnamed.DefaultFrameConfig
import unnamed.MockFrameSource
import unnamed.PictureTakenListener

/**
 * The scan-and-count view and the auto-snapping controller on the mock camera (which reloads its frame file when
 * the file changes), with a scanner made by the SDK behind the licence check.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanCountJobsTest {
    private val frameFile = File.createTempFile("frame", ".png")
    private val pictureFile = File.createTempFile("picture", ".png")
    private lateinit var activity: ComponentActivity
    private lateinit var scanner: BarcodeScanner

    @Before
    fun setUp() {
        DartSide.initializeSdk()
        scanner = GalleroBarcodeScannerSDK(RuntimeEnvironment.getApplication()).createBarcodeScanner(BarcodeScannerConfiguration()).getOrThrow()
        write(pictureFile, 800, listOf("picture-qr"))
        CameraConfigHolder.cameraViewType = MockFrameSource({ frameFile.path to pictureFile.path }, true)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        CameraConfigHolder.cameraViewType = DefaultFrameConfig
    }

    /** A white 600 px wide image with QR codes of [texts] (6 px modules) one below the other; a new height makes a new frame. */
    private fun write(file: File, height: Int, texts: List<String>) {
        val bitmap = Bitmap.createBitmap(600, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        texts.forEachIndexed { i, text ->
            val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))
            for (x in 0 until qr.width * 6) for (y in 0 until qr.height * 6) if (qr[x / 6, y / 6]) bitmap.setPixel(100 + x, 50 + 250 * i + y, Color.BLACK)
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun idle(ms: Long = 1500) = DartSide.runFor(ms)

    private var pictures = 0

    /** The mock camera in the activity with an auto-snapping controller on a frame handler that scans every frame. */
    private fun autoSnapping(): BarcodeAutoSnappingController {
        val camera = GalleroCameraContainerView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(camera)
        val frameHandler = BarcodeScannerFrameHandler.attach(camera, scanner).apply { scanningInterval = 0 }
        camera.addPictureCallback(PictureTakenListener { _, _, _, _ -> pictures++ })
        return BarcodeAutoSnappingController.attach(camera, frameHandler)
    }

    @Test
    fun autoSnappingTakesAPictureOnFramesWithBarcodesAndItsSensitivitySetsTheInterval() {
        write(frameFile, 800, emptyList())
        val controller = autoSnapping()
        controller.setSensitivity(0f) // (1 - 0) * 3000 ms between snaps
        idle()
        assertEquals(0, pictures)
        write(frameFile, 810, listOf("first"))
        idle()
        assertEquals(1, pictures)
        // Within 3 s of that picture a frame with barcodes takes none; at sensitivity 1 (0 ms) it does.
        write(frameFile, 820, listOf("second"))
        idle()
        assertEquals(1, pictures)
        controller.setSensitivity(1f)
        write(frameFile, 830, listOf("third"))
        idle()
        assertEquals(2, pictures)
    }

    @Test
    fun aDisabledAutoSnappingControllerOrOneWhoseCallbackTakesOverTakesNoPicture() {
        write(frameFile, 800, listOf("first"))
        val controller = autoSnapping().apply { setSensitivity(1f); isEnabled = false }
        idle()
        assertEquals(0, pictures)
        var calls = 0
        controller.isEnabled = true
        controller.setAutoSnappingCallback(object : BarcodeAutoSnappingController.AutoSnappingCallback {
            override fun onAutoSnapping(): Boolean = true.also { calls++ }
        })
        write(frameFile, 810, listOf("second"))
        idle()
        assertEquals(1 to 0, calls to pictures)
    }

    @Test
    fun scanAndCountScansOnceOnRequestCountsAndHandsTheBarcodesOverAndASecondScanAddsToTheCount() {
        write(frameFile, 800, listOf("one", "two"))
        val view = BarcodeScanAndCountView(activity)
        activity.setContentView(view)
        val found = mutableListOf<List<String>>()
        var started = 0
        view.initScanningBehavior(scanner, object : IBarcodeScanCountViewCallback {
            override fun onScanAndCountStarted() { started++ }
            override fun onScanAndCountFinished(barcodes: List<BarcodeItem>) { found += barcodes.map { it.text }.sorted() }
            override fun onError(error: Result.Failure) {}
            override fun onLicenseError() {}
        })
        idle()
        assertEquals(emptyList<List<String>>(), found) // frames before a request are not scanned
        view.viewController.scanAndCount()
        write(frameFile, 810, listOf("one", "two"))
        idle()
        assertEquals(listOf(listOf("one", "two")), found)
        assertEquals(BarcodeScanAndCountView.ScanState.RESULT, view.scanState)
        // One scan per request: the next frame is not scanned.
        write(frameFile, 820, listOf("three"))
        idle()
        assertEquals(1, found.size)
        view.viewController.continueScanning()
        view.viewController.scanAndCount()
        write(frameFile, 830, listOf("three"))
        idle()
        assertEquals(listOf(listOf("one", "two"), listOf("three")), found)
        assertEquals(listOf("one", "three", "two"), view.countedBarcodes.map { it.text }.sorted())
        assertEquals(2, started)
    }
}
