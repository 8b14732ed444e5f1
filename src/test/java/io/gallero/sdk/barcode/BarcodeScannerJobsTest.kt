/*
 * Tests that run barcode detection on image files as the Flutter wrapper does, and a JSON round
 * trip of every barcode format configuration. Before each test DartSide initializes the SDK.
 * detect builds a scanner with the default configuration, puts the image's file URI into the
 * call's arguments, and returns what answerOf captured. The round-trip test changes every written
 * value, reads the JSON back, and collects each configuration that does not write the same JSON
 * again.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import io.gallero.common.toMap
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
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
import org.robolectric.annotation.GraphicsMode
import unnamed.ParseDocumentAction

/**
 * detectBarcodesOnImage behind the wrapper's licence check: what SBDetectBarcodes.detectOnImage hands to runFunction.
 * It scans and answers in one body, so past the scanner's own licence check nothing of it is reachable.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BarcodeScannerJobsTest {
    @Before
    fun initializeTheSdk() {
        // Runs before each test, so every detection starts from an initialized SDK.
        DartSide.initializeSdk()
    }

    /** A white PNG. */
    private fun imageFile(): File {
        // A plain white 500 x 450 image with no barcode, so the answer depends on the checks, not
        // on the content. PNG is lossless and ignores the quality value of 100.
        val bitmap = Bitmap.createBitmap(500, 450, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        return File.createTempFile("image", ".png").apply { outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }

    /** Runs ParseDocumentAction kind 4 with a scanner made with the default configuration; answers what reaches the delegate. */
    private fun detect(image: File, configuration: BarcodeScannerConfiguration? = null): Any? {
        // getOrThrow makes a scanner that cannot be created fail the test here, not inside the
        // detection.
        val scanner = GalleroBarcodeScannerSDK(RuntimeEnvironment.getApplication()).createBarcodeScanner(BarcodeScannerConfiguration()).getOrThrow()
        val args = JSONObject().put("image", JSONObject().put("imageFileUri", Uri.fromFile(image).toString()))
        // The configuration key is added only when one is passed; neither test passes one.
        configuration?.let { args.put("configuration", it.toJson()) }
        return DartSide.answerOf { ParseDocumentAction(args, scanner, it, 4).invoke() }
    }

    @Test
    fun theScannersLicenceCheckRefusesAndTheWrapperAnswersError2() {
        val error = detect(imageFile()) as SBWrapperError
        // Comparing the code and message as one pair makes a failure show both values together.
        assertEquals(2 to "License requirements are not satisfied.", error.code to error.message)
    }

    @Test
    fun aMissingFileAnswersTheWrappersIoError() {
        // A path that does not exist gives code 8, not the licence error 2, so the file is read
        // before the licence refusal is reached.
        val error = detect(File("/no/such/dir/image.png")) as SBWrapperError
        assertEquals(8, error.code)
        // The path in the message is also the assertion's failure text.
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
        // mapNotNull keeps a description of each configuration that did not read back; an empty
        // list means all passed.
        val notReadBack = configurations.mapNotNull { configuration ->
            // Every value is changed from its default, so a key that is written but not read (or read under another name) shows.
            val json = configuration.toJson(ToJsonConfiguration.default())
            // The keys are copied into a list first, so the loop does not walk the object's live
            // key set while it puts values. For example, true becomes false, 5 becomes 8, 0.5
            // becomes 0.75 and [a, b] becomes [b]. One-element arrays and strings other than
            // regexFilter stay unchanged.
            for (key in json.keys().asSequence().toList()) when (val value = json[key]) {
                is Boolean -> json.put(key, !value)
                is Int -> json.put(key, value + 3)
                is Double -> json.put(key, value + 0.25)
                is JSONArray -> if (value.length() > 1) value.remove(0)
                is String -> if (key == "regexFilter") json.put(key, "[A-Z]+")
            }
            // The changed JSON is turned into a plain map and read back through the base type's
            // map constructor.
            val read = BarcodeFormatConfigurationBase(json.toMap() as Map<String, Any>)
            val again = read.toJson(ToJsonConfiguration.default())
            // A pass needs equal maps and the same concrete class as the original. A failure
            // reports _type with both JSON forms.
            if (again.toMap() == json.toMap() && read::class == configuration::class) null else "${configuration._type}: $json -> $again"
        }
        assertEquals(emptyList<String>(), notReadBack)
    }
}
