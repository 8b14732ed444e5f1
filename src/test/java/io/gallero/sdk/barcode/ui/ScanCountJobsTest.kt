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
import io.gallero.sdk.barcode.BehindTheLicenceCheck
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import unnamed.FrameProcessor
import unnamed.MockFrameSource
import unnamed.PictureTakenListener

/**
 * The scan-and-count view and the auto-snapping controller on the mock camera (which reloads its frame file when
 * the file changes), with a scanner made by the SDK: its frames reach the licence check, which refuses; the other
 * tests begin behind that check (BehindTheLicenceCheck).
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
        write(frameFile, 800, listOf("one", "two"))
        CameraConfigHolder.cameraViewType = MockFrameSource({ frameFile.path to pictureFile.path }, true)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() {
        CameraConfigHolder.cameraViewType = DefaultFrameConfig
    }

    /** A white 600 px wide image with QR codes of [texts] (6 px modules) one below the other. */
    private fun image(height: Int, texts: List<String>): Bitmap {
        val bitmap = Bitmap.createBitmap(600, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        texts.forEachIndexed { i, text ->
            val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0))
            for (x in 0 until qr.width * 6) for (y in 0 until qr.height * 6) if (qr[x / 6, y / 6]) bitmap.setPixel(100 + x, 50 + 250 * i + y, Color.BLACK)
        }
        return bitmap
    }

    /** A new height makes a new camera frame. */
    private fun write(file: File, height: Int, texts: List<String>) =
        file.outputStream().use { image(height, texts).compress(Bitmap.CompressFormat.PNG, 100, it) }

    private fun idle(ms: Long = 1500) = DartSide.runFor(ms)

    /** Scans an image of [texts] behind the licence check and hands the result to the frame handler's result handlers. */
    private fun handOn(frameHandler: FrameProcessor, texts: List<String>) {
        BehindTheLicenceCheck.handOn(frameHandler, BehindTheLicenceCheck.frameOf(ImageRef.fromBitmap(image(800, texts))))
        idle(500)
    }

    private var pictures = 0
    private lateinit var frameHandler: BarcodeScannerFrameHandler

    /** The mock camera running in the activity with an auto-snapping controller on [frameHandler]. */
    private fun autoSnapping(): BarcodeAutoSnappingController {
        val camera = GalleroCameraContainerView(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(camera)
        frameHandler = BarcodeScannerFrameHandler.attach(camera, scanner)
        camera.addPictureCallback(PictureTakenListener { _, _, _, _ -> pictures++ })
        return BarcodeAutoSnappingController.attach(camera, frameHandler).also { idle() }
    }

    @Test
    fun refusedByTheLicenceCheckAutoSnappingTakesNoPictureOnFramesWithBarcodes() {
        autoSnapping().setSensitivity(1f)
        val results = mutableListOf<Result<*>>()
        frameHandler.addResultHandler { result, _ -> false.also { results += result } }
        write(frameFile, 810, listOf("first"))
        idle()
        assertTrue(results.isNotEmpty() && results.all { it is Result.InvalidLicenseError })
        assertEquals(0, pictures)
    }

    @Test
    fun autoSnappingTakesAPictureOnFramesWithBarcodesAndItsSensitivitySetsTheInterval() {
        val controller = autoSnapping()
        controller.setSensitivity(0f) // (1 - 0) * 3000 ms between snaps
        handOn(frameHandler, emptyList())
        assertEquals(0, pictures)
        handOn(frameHandler, listOf("first"))
        assertEquals(1, pictures)
        // Within 3 s of that picture a frame with barcodes takes none; at sensitivity 1 (0 ms) it does.
        handOn(frameHandler, listOf("second"))
        assertEquals(1, pictures)
        controller.setSensitivity(1f)
        handOn(frameHandler, listOf("third"))
        assertEquals(2, pictures)
    }

    @Test
    fun aDisabledAutoSnappingControllerOrOneWhoseCallbackTakesOverTakesNoPicture() {
        val controller = autoSnapping().apply { setSensitivity(1f); isEnabled = false }
        handOn(frameHandler, listOf("first"))
        assertEquals(0, pictures)
        var calls = 0
        controller.isEnabled = true
        controller.setAutoSnappingCallback(object : BarcodeAutoSnappingController.AutoSnappingCallback {
            override fun onAutoSnapping(): Boolean = true.also { calls++ }
        })
        handOn(frameHandler, listOf("second"))
        assertEquals(1 to 0, calls to pictures)
    }

    /** What reaches the callback: "started", the sorted texts of each scan's barcodes, "error", "licence error". */
    private val events = mutableListOf<String>()

    private fun scanAndCountView(): BarcodeScanAndCountView {
        val view = BarcodeScanAndCountView(activity)
        activity.setContentView(view)
        view.initScanningBehavior(scanner, object : IBarcodeScanCountViewCallback {
            override fun onScanAndCountStarted() { events += "started" }
            override fun onScanAndCountFinished(barcodes: List<BarcodeItem>) { events += barcodes.map { it.text }.sorted().joinToString() }
            override fun onError(error: Result.Failure) { events += "error" }
            override fun onLicenseError() { events += "licence error" }
        })
        idle()
        return view
    }

    @Test
    fun refusedByTheLicenceCheckScanAndCountCallsOnLicenseErrorOncePerRequest() {
        val view = scanAndCountView()
        assertEquals(emptyList<String>(), events) // frames before a request are not scanned
        view.viewController.scanAndCount()
        write(frameFile, 810, listOf("one", "two"))
        idle()
        // One scan per request: the next frame is not scanned.
        write(frameFile, 820, listOf("three"))
        idle()
        assertEquals(listOf("started", "licence error"), events)
        assertEquals(BarcodeScanAndCountView.ScanState.RESULT, view.scanState)
    }

    @Test
    fun scanAndCountCountsAndHandsTheBarcodesOverAndASecondScanAddsToTheCount() {
        val view = scanAndCountView()
        view.viewController.scanAndCount()
        handOn(view.frameHandler!!, listOf("one", "two"))
        assertEquals(BarcodeScanAndCountView.ScanState.RESULT, view.scanState)
        view.viewController.continueScanning()
        view.viewController.scanAndCount()
        handOn(view.frameHandler!!, listOf("three"))
        assertEquals(listOf("started", "one, two", "started", "three"), events)
        assertEquals(listOf("one", "three", "two"), view.countedBarcodes.map { it.text }.sorted())
    }
}
