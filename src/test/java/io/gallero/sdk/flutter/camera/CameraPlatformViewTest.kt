package io.gallero.sdk.flutter.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import io.flutter.plugin.common.MethodChannel
import io.gallero.sdk.barcode.BarcodeScannerFrameHandler
import io.gallero.sdk.barcode.BehindTheLicenceCheck
import io.gallero.sdk.barcode.R
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.barcode.ui.BarcodeScannerView
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.flutter.GalleroBarcodeSdkPlugin
import io.gallero.sdk.flutter.camera.detectorWrappers.BarcodeDetector
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.FinderOverlayView
import io.gallero.sdk.ui.camera.GalleroCameraContainerView
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk_wrapper.SBWrapper
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.CameraConfigHolder
import unnamed.DefaultFrameConfig

/** The camera platform view, created by the Dart side through the engine stand-in, on the mock camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class CameraPlatformViewTest {
    private val dart = DartSide()
    private val messenger = dart.activity.flutterEngine.dartExecutor
    private val frame = File.createTempFile("frame", ".png")
    private val picture = File.createTempFile("picture", ".png")
    private val qrAndCode128 = listOf(BarcodeFormat.QR_CODE to "camera-qr", BarcodeFormat.CODE_128 to "CODE-128")

    @Before
    fun setUp() {
        SBWrapper.application = null
        val base = Files.createTempDirectory("sdk").toFile()
        write(frame, 600, 800, qrAndCode128)
        write(picture, 321, 123, emptyList())
        dart.play(
            DartSide.call("initializeSdk", JSONObject().put("licenseKey", "some-key").put("storageBaseDirectory", Uri.fromFile(base).toString())),
            DartSide.call("mockCamera", JSONObject().put("imageFileUri", Uri.fromFile(frame).toString())
                .put("captureFileUri", Uri.fromFile(picture).toString()).put("refreshOnEachFrame", true))
        )
    }

    @After
    fun tearDown() {
        CameraConfigHolder.cameraViewType = DefaultFrameConfig
    }

    /** A white image with the barcodes drawn one below the other (4 px modules). */
    private fun write(file: File, width: Int, height: Int, codes: List<Pair<BarcodeFormat, String>>) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        codes.forEachIndexed { i, (format, text) ->
            val matrix = MultiFormatWriter().encode(text, format, 0, if (format == BarcodeFormat.QR_CODE) 0 else 30)
            for (x in 0 until matrix.width * 4) for (y in 0 until matrix.height * 4)
                if (matrix[x / 4, y / 4]) bitmap.setPixel(40 + x, 60 + 300 * i + y, Color.BLACK)
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun view(id: Int, params: JSONObject) = JSONObject().put("view", GalleroBarcodeSdkPlugin.CAMERA_VIEW_TYPE).put("id", id).put("params", params)

    private fun params(formats: List<String>, finder: JSONObject? = null) = JSONObject().put("layout_orientation", "portrait")
        .put("flashEnabled", false).put("cameraZoomFactor", 0.0).put("overlayConfiguration", JSONObject().put("overlayEnabled", true))
        .put("finder", finder ?: JSONObject.NULL)
        .put("scannerConfiguration", JSONObject().put("barcodeFormatConfigurations",
            JSONArray().put(JSONObject().put("_type", "BarcodeFormatCommonConfiguration").put("formats", JSONArray(formats)))))

    @Suppress("UNCHECKED_CAST")
    private fun JSONObject.toHashMap(): HashMap<String, Any?> = toMap(this) as HashMap<String, Any?>

    private fun toMap(value: Any?): Any? = when (value) {
        is JSONObject -> HashMap<String, Any?>().also { map -> value.keys().forEach { map[it] = toMap(value.get(it)) } }
        is JSONArray -> (0 until value.length()).map { toMap(value.get(it)) }
        JSONObject.NULL -> null
        else -> value
    }

    /** Lets the app run [ms] (main looper clock included) and returns the calls to Dart printed meanwhile. */
    private fun run(ms: Long = 1500, action: () -> Unit = {}): List<String> {
        val out = ByteArrayOutputStream()
        messenger.setOutput(PrintStream(out, true))
        action()
        for (i in 0 until ms / 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        return out.toString().lines().filter { it.isNotBlank() }
    }

    /**
     * What GalleroCameraPlatformView.attachDetector does once the licence check has passed: the scanner view
     * in the platform view and a BarcodeDetector attached on the view's camera channel.
     */
    private fun attachBehindTheLicenceCheck(params: JSONObject): BarcodeScannerView {
        val creationParams = params.toHashMap()
        val platformView = CameraFactory(messenger).create(dart.activity, 1, creationParams) as GalleroCameraPlatformView
        val scannerView = BarcodeScannerView(dart.activity)
        (platformView.view as FrameLayout).addView(scannerView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        dart.activity.flutterView.addView(platformView.view)
        val scanner = GalleroBarcodeScannerSDK(dart.activity).createBarcodeScanner().getOrThrow()
        BarcodeDetector(scannerView, platformView, platformView.cameraChannel, MethodChannel(messenger, "gallero_sdk_camera.finder_portrait"),
            scanner, creationParams, platformView.gson).attach(creationParams["scannerConfiguration"] as HashMap<String, Any?>)
        return scannerView
    }

    /** The scanner's scan of the frame image, behind its licence check, handed to the view's result handlers. */
    private fun scanBehindTheLicenceCheck(scannerView: BarcodeScannerView) = BehindTheLicenceCheck.handOn(
        scannerView.findViewById<GalleroCameraContainerView>(R.id.gallero_camera_view)!!.getAttachedFrameHandler(BarcodeScannerFrameHandler::class.java)!!,
        BehindTheLicenceCheck.frameOf(ImageRef.fromPath(frame.path)))

    private fun cameraCall(method: String, arguments: JSONObject) =
        JSONObject().put("channel", "gallero_sdk_camera_1").put("method", method).put("arguments", arguments)

    private fun scannedTexts(lines: List<String>) = lines.filter { it.startsWith("to Dart gallero_sdk_camera_1 onBarcodeScanned: ") }.flatMap { line ->
        val barcodes = JSONObject(JSONObject(line.substringAfter(": ")).getString("barcodeData")).getJSONArray("barcodes")
        (0 until barcodes.length()).map { barcodes.getJSONObject(it).getString("text") }
    }.toSet()

    private fun finderRect(lines: List<String>) =
        JSONObject(lines.last { it.startsWith("to Dart gallero_sdk_camera.finder_portrait finderSizeChanged: ") }.substringAfter(": "))

    @Test
    fun aViewWithAScannerConfigurationAnswersTheLicenceRefusal() {
        val lines = dart.play(view(1, params(listOf("QR_CODE"))), cameraCall("takePicture", JSONObject().put("requestFocus", false)))
        assertEquals(listOf(
            "view gallero_barcode_camera_view 1: created",
            "to Dart gallero_sdk_camera_1 onCallError: License requirements are not satisfied.",
            "reply gallero_sdk_camera_1 takePicture: not implemented"), lines)
    }

    @Test
    fun aViewCreatedBeforeInitializeSdkAnswersTheSdksErrorAndPlayGoesOn() {
        // The SDK's state is process-wide: forget the initialization of setUp.
        GalleroBarcodeScannerSDKInitializer::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }.setBoolean(null, false)
        GalleroBarcodeScannerSDK.galleroBarcodeScannerSDKComponent = null
        val lines = dart.play(view(1, params(listOf("QR_CODE"))), view(2, JSONObject()))
        assertTrue(lines[0], lines[0].startsWith("view gallero_barcode_camera_view 1: error java.lang.IllegalStateException: "))
        assertEquals("view gallero_barcode_camera_view 2: error", lines[1].substringBefore(" java."))
    }

    @Test
    fun creationParametersWithoutAScannerConfigurationAttachNothing() {
        // A view that Dart creates without any creation arguments is made the same way.
        val lines = dart.play(view(2, JSONObject().put("layout_orientation", "portrait").put("flashEnabled", true)),
            JSONObject().put("view", GalleroBarcodeSdkPlugin.CAMERA_VIEW_TYPE).put("id", 3))
        assertEquals(listOf("view gallero_barcode_camera_view 2: created", "view gallero_barcode_camera_view 3: created"), lines)
        assertEquals(0, (dart.activity.flutterView.getChildAt(0) as FrameLayout).childCount)
    }

    @Test
    fun behindTheLicenceCheckTheFrameBarcodesAreScannedAndATappedPolygonIsReported() {
        val scannerView = attachBehindTheLicenceCheck(params(listOf("QR_CODE", "CODE_128")))
        assertEquals(setOf("camera-qr", "CODE-128"), scannedTexts(run { scanBehindTheLicenceCheck(scannerView) }))
        val element = scannerView.findViewById<BarcodePolygonsView>(R.id.barcodes_polygon_view)!!.elements.first { it.barcodeItem.text == "camera-qr" }
        val taps = run(100) { element.view!!.performClick() }.filter { "onBarcodeTap" in it }
        val tap = JSONObject(taps.single().substringAfter(": "))
        assertEquals("camera-qr", JSONObject(tap.getString("barcode")).getString("text"))
        assertEquals(true, tap.getBoolean("highlighted"))
    }

    @Test
    fun takePictureAnswersSuccessThenSendsThePictureBytes() {
        run { attachBehindTheLicenceCheck(params(listOf("QR_CODE"))) }
        val lines = dart.play(cameraCall("takePicture", JSONObject().put("requestFocus", false))) + run()
        assertEquals("reply gallero_sdk_camera_1 takePicture: success success", lines.first())
        val picture = lines.single { "onPictureTaken" in it }
        assertTrue(picture, Regex("to Dart gallero_sdk_camera_1 onPictureTaken: <\\d+ bytes>").matches(picture))
    }

    @Test
    fun finderSizeChangedReportsTheFinderRectangleInDp() {
        val finder = JSONObject().put("finderAspectRatio", JSONObject().put("width", 2).put("height", 1))
            .put("finderInsets", JSONObject().put("left", 20).put("right", 20))
        val lines = run {
            val scannerView = attachBehindTheLicenceCheck(params(listOf("QR_CODE"), finder))
            // The mock camera hides the finder when it starts (GalleroMockCameraView.calculatePreviewSize); a device camera shows it.
            scannerView.post { scannerView.findViewById<FinderOverlayView>(R.id.finder_overlay)!!.visibility = View.VISIBLE }
        }
        val rect = finderRect(lines)
        val widthDp = dart.activity.flutterView.width / 2.0
        assertEquals(20.0, rect.getDouble("left"), 0.5)
        assertEquals(widthDp - 20, rect.getDouble("right"), 0.5)
        assertEquals((widthDp - 40) / 2, rect.getDouble("bottom") - rect.getDouble("top"), 1.0)
    }

    @Test
    fun aFinderWithInsetsOnlyIsReportedToo() {
        val lines = run {
            val scannerView = attachBehindTheLicenceCheck(params(listOf("QR_CODE"), JSONObject().put("finderInsets", JSONObject().put("left", 20).put("right", 20))))
            scannerView.post { scannerView.findViewById<FinderOverlayView>(R.id.finder_overlay)!!.visibility = View.VISIBLE }
        }
        assertEquals(20.0, finderRect(lines).getDouble("left"), 0.5)
    }

    @Test
    fun didUpdateWidgetChangesFlashZoomFinderAndScannerConfiguration() {
        lateinit var scannerView: BarcodeScannerView
        val camera = mutableListOf<String>()
        run {
            scannerView = attachBehindTheLicenceCheck(params(listOf("QR_CODE", "CODE_128"), JSONObject().put("finderAspectRatio", JSONObject().put("width", 1).put("height", 1))))
            scannerView.post { scannerView.findViewById<FinderOverlayView>(R.id.finder_overlay)!!.visibility = View.VISIBLE }
        }
        val container = scannerView.findViewById<GalleroCameraContainerView>(R.id.gallero_camera_view)!!
        val real = container.galleroCameraView!!
        container.galleroCameraView = object : IGalleroCameraView by real {
            override fun useFlash(useFlash: Boolean) { camera += "flash $useFlash" }
            override fun setPhysicalZoom(zoomRatio: Float) { camera += "zoom $zoomRatio" }
        }
        val update = params(listOf("QR_CODE"), JSONObject().put("finderAspectRatio", JSONObject().put("width", 4).put("height", 1)))
            .put("flashEnabled", true).put("cameraZoomFactor", 0.5)
        // The next scan of the frame is made with the new configuration.
        val lines = dart.play(cameraCall("didUpdateWidget", update)) + run { scanBehindTheLicenceCheck(scannerView) }
        assertEquals(listOf("flash true", "zoom 6.5"), camera)
        val rect = finderRect(lines)
        assertEquals(4.0, (rect.getDouble("right") - rect.getDouble("left")) / (rect.getDouble("bottom") - rect.getDouble("top")), 0.1)
        assertEquals(setOf("camera-qr"), scannedTexts(lines))
    }
}
