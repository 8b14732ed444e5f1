/*
 * Drives the two composable scanners, BarcodeScannerView and BarcodeScannerCustomUI, inside a
 * plain ComponentActivity on the mock camera, and checks what reaches their callbacks. setUp
 * writes one QR image to two temp files that the mock camera reads as its frame and picture paths,
 * and builds a ScanCallback of the same image. Frames from the camera itself end in a licence
 * refusal, so tests that need a decoded barcode pass that callback to a frame handler through
 * BehindTheLicenceCheck.handOn. Callbacks are collected into lists held by the test instance, and
 * tearDown restores the process-wide camera config.
 */
package io.gallero.sdk.ui_v2.barcode

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ComposeView
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeFormatCommonConfiguration
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.BehindTheLicenceCheck
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeUseCase
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.ui_v2.common.Timeouts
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
import unnamed.ScanCallback
import unnamed.ScanEvent
import unnamed.ScanFlowHolder

/** The composable scanners in an activity's content, on the mock camera, with scanners the SDK makes behind the licence check. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposableScannersTest {
    /**
     * The mock camera reads this path for its frames, so it must be written in setUp before the
     * camera config points at it.
     */
    private val frameFile = File.createTempFile("frame", ".png")
    private val pictureFile = File.createTempFile("picture", ".png")
    /**
     * JUnit makes a new instance for each test, so these lists start empty every time; they
     * collect the onUiResult, onFailure and onScanEvent calls.
     */
    private val results = mutableListOf<BarcodeScannerUiResult>()
    private val failures = mutableListOf<Result.Failure>()
    private val events = mutableListOf<ScanEvent>()
    /**
     * Built in setUp from the same bitmap as the files, so a handed-on scan and the camera show
     * the same code.
     */
    private lateinit var frame: ScanCallback

    @Before
    fun setUp() {
        DartSide.initializeSdk()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Every success assertion in this class expects the text frame-qr.
        val bitmap = BehindTheLicenceCheck.qrCodeImage(600, 800, "frame-qr")
        frameFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picture path gets the same image, so a picture from the mock camera shows the same
        // code as its frames.
        pictureFile.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        frame = BehindTheLicenceCheck.frameOf(ImageRef.fromBitmap(bitmap))
        // Process-wide state: the lambda's pair gives the frame and picture paths. It must be set
        // before any scanner is composed, and tearDown resets it.
        CameraConfigHolder.cameraViewType = MockFrameSource({ frameFile.path to pictureFile.path }, true)
    }

    @After
    fun tearDown() {
        // Without this reset, later tests in the same JVM would still get the mock camera.
        CameraConfigHolder.cameraViewType = DefaultFrameConfig
    }

    /**
     * The 3000 ms default lets a freshly composed screen start its camera and scanner; single
     * actions use shorter spans.
     */
    private fun idle(ms: Long = 3000) = DartSide.runFor(ms)

    /**
     * By default its scanning starts only after the initial scan delay (real time, far beyond a test), so no camera frame
     * reaches the scanner, whose refusal would end in onFailure; the tests hand on the scans themselves ([scanFrame]).
     */
    private fun scannerView(useCase: BarcodeUseCase, scanner: BarcodeScannerConfiguration = BarcodeScannerConfiguration(), scanDelay: Int = Int.MAX_VALUE): ComponentActivity {
        // setup() runs the activity through create, start and resume, so setContent composes at
        // once.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            BarcodeScannerView(
                configuration = BarcodeScannerScreenConfiguration(useCase = useCase, scannerConfiguration = scanner, timeouts = Timeouts(initialScanDelay = scanDelay)),
                onUiResult = { results += it },
                onFailure = { failures += it },
                onScanEvent = { events += it },
            )
        }
        // After this idle the scanner has been configured, so a configuration failure is already
        // in failures when the caller gets the activity.
        idle()
        return activity
    }

    private fun BarcodeScannerUiResult.texts() = items.map { it.barcode.text }

    /** The stand-in's scan of the frame behind the check, handed to the view model's frame handler's result handlers. */
    private fun scanFrame() {
        // events.single() requires exactly one scan event. The event is cast to the view model,
        // and its frameHandler must be set by the time the view is composed.
        BehindTheLicenceCheck.handOn((events.single() as BaseBarcodeViewModel).frameHandler!!, frame)
        // 500 ms lets the result handlers run and any UI result reach results.
        idle(500)
    }

    @Test
    fun aCameraFrameEndsInOnFailureWithTheLicenceRefusal() {
        // A scan delay of 0 lets camera frames reach the scanner during the setup idle, so the
        // licence refusal arrives as InvalidLicenseError.
        scannerView(SingleScanningMode(), scanDelay = 0)
        assertTrue(failures.single() is Result.InvalidLicenseError)
        assertEquals(0, results.size)
    }

    @Test
    fun singleScanningAnswersTheBarcodeOfTheFrame() {
        scannerView(SingleScanningMode())
        scanFrame()
        // single() also shows that the one handed-on frame gave exactly one result.
        assertEquals(listOf("frame-qr"), results.single().texts())
    }

    @Test
    fun multipleScanningListsTheBarcodesAndSubmitsThemThroughItsScanEvent() {
        scannerView(MultipleScanningMode())
        scanFrame()
        // Multiple scanning only lists what it sees; nothing reaches onUiResult until
        // submitCurrentResult is called on the scan event.
        assertEquals(0, results.size)
        events.single().submitCurrentResult()
        idle(500)
        assertEquals(listOf("frame-qr"), results.single().texts())
    }

    @Test
    fun aScannerThatFailsToStartCallsOnFailure() {
        // The scanner stand-in refuses the regexFilter "(" when the view model configures it.
        scannerView(SingleScanningMode(), BarcodeScannerConfiguration(barcodeFormatConfigurations = listOf(BarcodeFormatCommonConfiguration(regexFilter = "("))))
        // The failure arrives during scannerView's idle, before any frame is handed on.
        assertTrue(failures.single() is Result.InvalidArgumentError)
    }

    @OptIn(androidx.camera.camera2.interop.ExperimentalCamera2Interop::class)
    private fun customUi(configuration: BarcodeScannerConfiguration, onTop: (ScanFlowHolder) -> Unit = {}, onResult: (Result<*>) -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // contentTop may be composed more than once; onTop records the holder before drawing
            // the text each time, so tests read the latest one.
            BarcodeScannerCustomUI(configuration = configuration, contentTop = { holder -> onTop(holder); Box { Text("over the preview") } }, onResult = onResult)
        }
        // No scan delay is set here, so camera frames reach the scanner during this idle, and
        // onResult may already hold licence refusals.
        idle()
        return activity
    }

    @Test
    fun customUiHandsOnTheBarcodesOfEachFrameAndDrawsItsContentOverThePreview() {
        val texts = mutableListOf<List<String>>()
        val tops = mutableListOf<ScanFlowHolder>()
        // Only successful BarcodeScannerResults are recorded; the as? casts drop the licence
        // refusals from camera frames.
        val activity = customUi(BarcodeScannerConfiguration(), { tops += it }) { result ->
            ((result as? Result.Success<*>)?.data as? BarcodeScannerResult)?.let { texts += it.barcodes.map { b -> b.text } }
        }
        // The camera frame's refusal ends nothing here (onResult gets it, a failure); the scan behind the check is handed on.
        BehindTheLicenceCheck.handOn(tops.last().frameHandler!!, frame)
        idle(500)
        // single() shows the handed-on scan gave exactly one successful result.
        assertEquals(listOf("frame-qr"), texts.single())
        // The content is composed in the preview's box, after (over) the camera container, with the scan flow.
        assertTrue(tops.isNotEmpty() && tops.all { it.frameHandler != null })
        // This is the Compose root that setContent placed under android.R.id.content.
        val root = activity.window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView
        // The walk is breadth-first: each level holds the children of the previous level's view
        // groups. ifEmpty ends the sequence at the first level with no children, and flatten joins
        // all levels.
        val views = generateSequence(listOf<android.view.View>(root)) { level -> level.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.ifEmpty { null } }.flatten().toList()
        // The camera container is checked to be a real view inside the composed tree.
        assertTrue(views.any { it is GalleroCameraContainerView })
    }

    @Test
    fun customUiHandsOnTheLicenceRefusalOfACameraFrame() {
        val answers = mutableListOf<Result<*>>()
        customUi(BarcodeScannerConfiguration()) { answers += it }
        // isNotEmpty is needed because all() passes on an empty list; every answer here comes from
        // a camera frame.
        assertTrue(answers.isNotEmpty() && answers.all { it is Result.InvalidLicenseError })
    }

    @Test
    fun customUiHandsOnTheFailureOfAScannerThatCannotStart() {
        val answers = mutableListOf<Result<*>>()
        customUi(BarcodeScannerConfiguration(barcodeFormatConfigurations = listOf(BarcodeFormatCommonConfiguration(regexFilter = "(")))) { answers += it }
        // single() requires the start failure to be the only answer given.
        assertTrue(answers.single() is Result.InvalidArgumentError)
    }
}
