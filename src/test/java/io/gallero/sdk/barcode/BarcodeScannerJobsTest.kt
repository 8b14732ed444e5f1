package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Looper
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import io.gallero.common.toMap
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import java.io.File
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.ParseDocumentAction

/** detectBarcodesOnImage behind the licence check: what SBDetectBarcodes.detectOnImage hands to runFunction. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScannerJobsTest {
    private val noMargin = mapOf(EncodeHintType.MARGIN to 0)
    private val qr = QRCodeWriter().encode("https://example.com/qr", com.google.zxing.BarcodeFormat.QR_CODE, 0, 0, noMargin)
    private val code128 = Code128Writer().encode("CODE128-12345", com.google.zxing.BarcodeFormat.CODE_128, 0, 0, noMargin)

    @Before
    fun initializeTheSdk() {
        DartSide.initializeSdk()
    }

    /** A white image with the QR code (6 px modules) at (40, 40) and the Code 128 (2 px, 80 px tall) at (40, 300). */
    private fun imageFile(withBarcodes: Boolean = true): File {
        val bitmap = Bitmap.createBitmap(500, 450, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        fun draw(matrix: BitMatrix, left: Int, top: Int, module: Int, barHeight: Int) {
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) if (matrix[x, y])
                for (dx in 0 until module) for (dy in 0 until barHeight) bitmap.setPixel(left + x * module + dx, top + y * barHeight + dy, Color.BLACK)
        }
        if (withBarcodes) {
            draw(qr, 40, 40, 6, 6)
            draw(code128, 40, 300, 2, 80)
        }
        return File.createTempFile("barcodes", ".png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Runs ParseDocumentAction kind 4 with a scanner made with the default configuration; answers what reaches the delegate. */
    private fun detect(image: File, configuration: BarcodeScannerConfiguration? = null): Any? {
        val scanner = GalleroBarcodeScannerSDK(RuntimeEnvironment.getApplication()).createBarcodeScanner(BarcodeScannerConfiguration()).getOrThrow()
        val args = JSONObject().put("image", JSONObject().put("imageFileUri", Uri.fromFile(image).toString()))
        configuration?.let { args.put("configuration", it.toJson()) }
        val answers = mutableListOf<Any?>()
        ParseDocumentAction(args, scanner, object : SBResultDelegate {
            override fun onResolvePromise(result: Any?) { answers += result }
            override fun onRejectPromise(error: SBWrapperError) { answers += error }
        }, 4).invoke()
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answers.isNotEmpty()) break
            Thread.sleep(25)
        }
        return answers.single()
    }

    private fun barcodesOf(answer: Any?) = BarcodeScannerResult(JSONObject(answer.toString())).barcodes.sortedBy { it.format }

    private fun assertNear(expected: List<Point>, actual: List<Point>, tolerance: Int) =
        assertTrue("$actual is not near $expected", expected.zip(actual).all { (e, a) -> Math.abs(e.x - a.x) <= tolerance && Math.abs(e.y - a.y) <= tolerance })

    @Test
    fun aQrCodeAndACode128OnOneImageAnswerBothWithTextFormatAndCorners() {
        val barcodes = barcodesOf(detect(imageFile()))
        assertEquals(listOf(BarcodeFormat.CODE_128 to "CODE128-12345", BarcodeFormat.QR_CODE to "https://example.com/qr"), barcodes.map { it.format to it.text })
        val (oneD, twoD) = barcodes
        val qrSide = 40 + qr.width * 6
        assertNear(listOf(Point(40, 40), Point(qrSide, 40), Point(qrSide, qrSide), Point(40, qrSide)), twoD.quad, 4)
        assertEquals(twoD.quad[2].x / 500f, twoD.quadNormalized[2].x, 0.01f)
        // ZXing reads a 1D code between the middles of its start and stop patterns (up to 13 modules in).
        val barsEnd = 40 + code128.width * 2
        assertNear(listOf(Point(40, 300), Point(barsEnd, 300), Point(barsEnd, 380), Point(40, 380)), oneD.quad, 28)
        assertTrue(oneD.quad.toString(), oneD.quad[3].y - oneD.quad[0].y >= 76)
        assertEquals("CODE128-12345", String(oneD.rawBytes))
    }

    @Test
    fun aConfigurationThatEnablesOnlyQrCodesAnswersTheQrCodeAlone() {
        val onlyQr = BarcodeScannerConfiguration(barcodeFormatConfigurations = listOf(BarcodeFormatQrCodeConfiguration()))
        assertEquals(listOf("https://example.com/qr"), barcodesOf(detect(imageFile(), onlyQr)).map { it.text })
    }

    @Test
    fun anImageWithoutBarcodesAnswersAnEmptyList() {
        assertEquals(emptyList<BarcodeItem>(), barcodesOf(detect(imageFile(withBarcodes = false))))
    }

    @Test
    fun aMissingFileAnswersTheWrappersIoError() {
        val error = detect(File("/no/such/dir/image.png")) as SBWrapperError
        assertEquals(8, error.code)
        assertTrue(error.message, error.message.contains("/no/such/dir/image.png"))
    }

    @Test
    fun theConfigurationJsonOfEachFormatConfigurationReadsBackEqualAfterToJson() {
        val configurations = listOf(
            BarcodeFormatCommonConfiguration(), BarcodeFormatCommonOneDConfiguration(), BarcodeFormatCommonTwoDConfiguration(),
            BarcodeFormatCommonFourStateConfiguration(), BarcodeFormatGs1CompositeConfiguration(), BarcodeFormatCodabarConfiguration(),
            BarcodeFormatCode11Configuration(), BarcodeFormatCode39Configuration(), BarcodeFormatCode93Configuration(),
            BarcodeFormatCode128Configuration(), BarcodeFormatCode2Of5Configuration(), BarcodeFormatDataBarConfiguration(),
            BarcodeFormatDataBarExpandedConfiguration(), BarcodeFormatDataBarLimitedConfiguration(), BarcodeFormatItfConfiguration(),
            BarcodeFormatMsiPlesseyConfiguration(), BarcodeFormatUpcEanConfiguration(), BarcodeFormatPharmaCodeConfiguration(),
            BarcodeFormatAztecConfiguration(), BarcodeFormatQrCodeConfiguration(), BarcodeFormatPdf417Configuration(),
            BarcodeFormatMicroPdf417Configuration(), BarcodeFormatDataMatrixConfiguration(), BarcodeFormatMaxiCodeConfiguration(),
            BarcodeFormatAustraliaPostConfiguration(), BarcodeFormatJapanPostConfiguration(), BarcodeFormatRoyalMailConfiguration(),
            BarcodeFormatRoyalTntPostConfiguration(), BarcodeFormatUspsIntelligentMailConfiguration(), BarcodeFormatPharmaCodeTwoTrackConfiguration()
        )
        val notReadBack = configurations.mapNotNull { configuration ->
            // Every value is changed from its default, so a key that is written but not read (or read under another name) shows.
            val json = configuration.toJson(ToJsonConfiguration.default())
            for (key in json.keys().asSequence().toList()) when (val value = json[key]) {
                is Boolean -> json.put(key, !value)
                is Int -> json.put(key, value + 3)
                is Double -> json.put(key, value + 0.25)
                is JSONArray -> if (value.length() > 1) value.remove(0)
                is String -> if (key == "regexFilter") json.put(key, "[A-Z]+")
            }
            val read = BarcodeFormatConfigurationBase(json.toMap() as Map<String, Any>)
            val again = read.toJson(ToJsonConfiguration.default())
            if (again.toMap() == json.toMap() && read::class == configuration::class) null else "${configuration._type}: $json -> $again"
        }
        assertEquals(emptyList<String>(), notReadBack)
    }
}
