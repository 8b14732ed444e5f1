/*
 * Each test puts a BarcodeScannerView into an activity, fed by a mock frame source that reads two
 * PNG files. One is a 600 x 800 frame holding a QR code; the other is a 321 x 123 picture.
 * scannerView registers a result handler that records barcode texts or the failure's class name.
 * It also registers a view callback that records overlay clicks and taken pictures. handOn pushes
 * the frame through the scanner behind the licence check into those handlers, and idle lets posted
 * main-thread work run. tearDown puts the default frame config back, so the mock source does not
 * leak into other tests.
 */
package io.gallero.sdk.barcode.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BehindTheLicenceCheck
import io.gallero.sdk.barcode.R
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.geometry.AspectRatio
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.FinderOverlayView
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
import unnamed.MockFrameSource

/**
 * BarcodeScannerView in an activity, on the mock camera, with a scanner made by the SDK: its frames reach the licence
 * check, which refuses; the scanning tests begin behind that check (BehindTheLicenceCheck).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScannerViewTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own temporary files.
     */
    private val frameFile = File.createTempFile("frame", ".png")
    private val pictureFile = File.createTempFile("picture", ".png")
    /** What the result handler got: the text of each barcode found, or the failure's name. */
    private val handled = mutableListOf<String>()
    private val pictures = mutableListOf<Pair<ImageRef, CaptureInfo>>()
    /**
     * Text of each barcode whose overlay label was clicked.
     */
    private val clicked = mutableListOf<String>()

    @Before
    fun setUp() {
        DartSide.initializeSdk()
        // The lambda below returns the paths each time they are needed, so rewriting frameFile
        // later changes the frames that follow.
        write(frameFile, 600, 800, "frame-qr")
        write(pictureFile, 321, 123, null)
        CameraConfigHolder.cameraViewType = MockFrameSource({ frameFile.path to pictureFile.path }, true)
    }

    @After
    fun tearDown() {
        // CameraConfigHolder holds static state, so it is restored even when a test fails.
        CameraConfigHolder.cameraViewType = DefaultFrameConfig
    }

    private fun write(file: File, width: Int, height: Int, text: String?) =
        file.outputStream().use { BehindTheLicenceCheck.qrCodeImage(width, height, text).compress(Bitmap.CompressFormat.PNG, 100, it) }

    /**
     * Advances DartSide's clock by 2000 ms unless a test passes its own time.
     */
    private fun idle(ms: Long = 2000) = DartSide.runFor(ms)

    /** The view as the content of an activity, with initCamera and initScanningBehavior done. */
    private fun scannerView(configure: (BarcodeScannerView) -> Unit = {}): BarcodeScannerView {
        // setup() brings the activity to resumed, so the view is attached when the camera starts.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = BarcodeScannerView(activity)
        activity.setContentView(view)
        // The camera starts first, and configure runs before initScanningBehavior, so the test's
        // settings are in place before frames are handled.
        view.initCamera()
        val scanner = GalleroBarcodeScannerSDK(RuntimeEnvironment.getApplication()).createBarcodeScanner(BarcodeScannerConfiguration()).getOrThrow()
        configure(view)
        view.initScanningBehavior(scanner, BarcodeScannerFrameHandler.ResultHandler { result, _ ->
            handled += (result as? Result.Success)?.data?.barcodes?.map { it.text } ?: listOf(result.javaClass.simpleName)
            false
        }, object : IBarcodeScannerViewCallback {
            override fun onCameraOpen() {}
            override fun onSelectionOverlayBarcodeClicked(barcodeItem: BarcodeItem) { clicked += barcodeItem.text }
            override fun onPictureTaken(image: ImageRef, captureInfo: CaptureInfo) { pictures += image to captureInfo }
        })
        // Lets the camera open and its first frames arrive before the test goes on.
        idle()
        return view
    }

    /** Scans the frame file behind the licence check and hands the result to the result handlers [view] registered. */
    private fun handOn(view: BarcodeScannerView) {
        // The !! calls fail the test at once if the camera view or its frame handler is missing.
        val frameHandler = view.findViewById<GalleroCameraContainerView>(R.id.gallero_camera_view)!!.getAttachedFrameHandler(BarcodeScannerFrameHandler::class.java)!!
        BehindTheLicenceCheck.handOn(frameHandler, BehindTheLicenceCheck.frameOf(ImageRef.fromPath(frameFile.path)))
        idle()
    }

    @Test
    fun theBarcodesOfTheFrameReachTheResultHandlerAndTheOverlayDrawsTheirPolygons() {
        val view = scannerView()
        handOn(view)
        // Only the last entry is checked. Earlier mock frames may have added licence refusals
        // first.
        assertEquals("frame-qr", handled.last())
        val overlay = view.findViewById<BarcodePolygonsView>(R.id.barcodes_polygon_view)!!
        val element = overlay.elements.single()
        assertEquals("frame-qr", element.barcodeItem.text)
        // The QR code spans x 100..100+8n of 600 and y 200..200+8n of 800.
        val side = QRCodeWriter().encode("frame-qr", com.google.zxing.BarcodeFormat.QR_CODE, 0, 0, mapOf(EncodeHintType.MARGIN to 0)).width * 8
        // Points are x,y pairs relative to the frame. points[0] is the first corner's x, about
        // 100/600 = 0.167. points[5] is the third corner's y: with a 21-module code, side is 168
        // and it comes to 368/800 = 0.46.
        assertEquals(100f / 600, element.points[0], 0.02f)
        assertEquals((200f + side) / 800, element.points[5], 0.02f)
        // Drawn: the stroke colour lies on the polygon's left edge, the inside gets the fill.
        val bitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888)
        overlay.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        overlay.layout(0, 0, 600, 800)
        overlay.draw(android.graphics.Canvas(bitmap))
        // A pixel well above and to the left of the polygon stays fully transparent.
        assertEquals(0, bitmap.getPixel(50, 100))
        // Halfway down the polygon's left edge, the stroke gives an alpha above 0x80.
        assertTrue(Color.alpha(bitmap.getPixel((element.points[0] * 600).toInt(), (element.points[1] * 800).toInt() + side / 2)) > 0x80)
        // At the code's centre only the translucent fill shows, with alpha between 0x20 and 0x40.
        assertTrue(Color.alpha(bitmap.getPixel(100 + side / 2, 200 + side / 2)) in 0x20..0x40)
        // Tapping the barcode's label reaches the callback.
        element.view!!.performClick()
        assertEquals(listOf("frame-qr"), clicked)
    }

    @Test
    fun takePictureHandsThePictureImageToOnPictureTaken() {
        val view = scannerView()
        view.viewController.takePicture(false)
        idle(500)
        val (image, info) = pictures.single()
        // The picture has the picture file's 321 x 123 size, not the frame's, so it came from the
        // capture path.
        assertEquals(321 to 123, image.info().getOrThrow().let { it.width to it.height })
        assertEquals(false, info.isCapturedAutomatically)
    }

    @Test
    fun theFinderAspectRatioAndInsetsGiveTheFinderRectangle() {
        val placeholder = FrameLayout(RuntimeEnvironment.getApplication())
        val view = scannerView {
            // A 2:1 finder with 40 px insets on the left and right. For example, a 480-wide
            // overlay leaves 400 for the finder and 200 for its height.
            it.finderViewController.requiredAspectRatios = listOf(AspectRatio(2.0, 1.0))
            it.finderViewController.setFinderInset(40, 0, 40, 0)
            it.finderViewController.addFinderPlaceholder(placeholder)
            it.finderViewController.isFinderEnabled = true
        }
        // The mock camera hides the finder when it starts (GalleroMockCameraView.calculatePreviewSize); a device camera shows it.
        val finder = view.findViewById<FinderOverlayView>(R.id.finder_overlay)!!
        finder.visibility = View.VISIBLE
        idle(500)
        val width = finder.width - 80
        assertTrue(width > 0)
        assertEquals(listOf(40, 40), listOf(finder.overlayLeftPadding, finder.overlayRightPadding))
        // The tolerance of 1 covers rounding when the inner width is odd.
        assertEquals(width / 2, finder.height - finder.overlayTopPadding - finder.overlayBottomPadding, 1)
        // The placeholder is laid out over the finder rectangle, starting at the left inset.
        assertEquals(40, placeholder.left)
        assertEquals(width, placeholder.width)
        assertEquals(width / 2, placeholder.height, 1)
    }

    @Test
    fun refusedByTheLicenceCheckTheResultHandlerGetsInvalidLicenseErrorWhileFrameProcessingIsOn() {
        // With frame processing off from the start, no frames reach the handler during setup.
        val view = scannerView { it.viewController.setFrameProcessingEnabled(false) }
        assertEquals(emptyList<String>(), handled)
        // Back on, the next frame (the file changed) reaches the scanner, which refuses; the overlay draws nothing.
        view.viewController.setFrameProcessingEnabled(true)
        // Rewriting the file gives the next frame a different QR code text.
        write(frameFile, 600, 800, "second-frame")
        idle()
        // distinct() is needed because several frames can arrive within the idle time, each one
        // refused.
        assertEquals(listOf("InvalidLicenseError"), handled.distinct())
        assertTrue(view.findViewById<BarcodePolygonsView>(R.id.barcodes_polygon_view)!!.elements.isEmpty())
    }

    @Test
    fun aDisabledSelectionOverlayDrawsNothingWhileResultsGoOn() {
        // Turns off only the selection overlay; the result handler still gets every result.
        val view = scannerView { it.selectionOverlayController.isEnabled = false }
        handOn(view)
        assertEquals("frame-qr", handled.last())
        assertTrue(view.findViewById<BarcodePolygonsView>(R.id.barcodes_polygon_view)!!.elements.isEmpty())
    }

    /**
     * A local Int overload that passes when actual is within tolerance of expected.
     */
    private fun assertEquals(expected: Int, actual: Int, tolerance: Int) =
        assertTrue("$actual is not $expected±$tolerance", Math.abs(expected - actual) <= tolerance)
}
