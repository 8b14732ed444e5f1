/*
 * Extracts PDF pages as images and detects barcodes on a PDF, reached in three ways: through a
 * replay of Dart calls, through the action class directly, and through the SDK's extractor API.
 * The pdf helper builds each fixture with PdfBox, so page sizes and colours are known in advance.
 * The initialize call points storage at a fresh temporary directory. The @Before step clears the
 * process-wide application, so each test's initializeSdk starts from scratch. Replies are strings:
 * they are either parsed after "success " or matched by their error prefix.
 */
package io.gallero.sdk.pdf

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import androidx.core.net.toFile
import androidx.test.core.app.ApplicationProvider
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import java.io.File
import java.nio.file.Files
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.DetectBarcodesOnPdfAction

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PdfJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val dir = Files.createTempDirectory("pdf").toFile()
    /**
     * One DartSide per instance. extractImagesFromPdf replays initialize before every extraction
     * call, so the SDK is set up within the same replay.
     */
    private val dart = DartSide()
    private val initialize = DartSide.call(
        "initializeSdk",
        JSONObject().put("licenseKey", "some-key").put("storageBaseDirectory", Uri.fromFile(dir).toString())
    )

    @Before
    fun forgetAnEarlierInitialization() {
        // SBWrapper.application is process-wide and all tests share the process.
        SBWrapper.application = null
    }

    private fun filled(width: Int, height: Int, color: Int) =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }

    /**
     * A PDF with one page per picture, the page (in points) as large as the picture (in pixels).
     * Under Robolectric's native bitmaps the library's image writer swaps red and blue; green and grey stay.
     */
    private fun pdf(vararg pictures: Bitmap) = File(dir, "doc.pdf").also { file ->
        PDDocument().use { document ->
            for (picture in pictures) {
                // The page size in points equals the picture size in pixels, so at the default
                // scale of 2 a 200x100 picture comes back 400x200.
                val page = PDPage(PDRectangle(picture.width.toFloat(), picture.height.toFloat())).also(document::addPage)
                PDPageContentStream(document, page).use {
                    // The image is drawn at the origin at its natural size in points, so it fills
                    // the whole page.
                    it.drawImage(LosslessFactory.createFromImage(document, picture), 0f, 0f)
                }
            }
            // Every call saves to the same doc.pdf, so a later call overwrites the file from an
            // earlier one.
            document.save(file)
        }
    }

    private fun decode(file: File): Bitmap = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /**
     * last() picks the reply to the extraction call and skips the reply to initializeSdk.
     */
    private fun extractImagesFromPdf(pdf: File) = dart.play(
        initialize,
        DartSide.call("extractImagesFromPdf", JSONObject().put("pdfFileUri", Uri.fromFile(pdf).toString()))
    ).last()

    @Test
    fun extractImagesFromPdfAnswersOneJpegPerPageInOrderAtTheScale() {
        val reply = extractImagesFromPdf(pdf(filled(200, 100, Color.RED), filled(100, 150, Color.GREEN)))
        // The success body is a JSON array of file URIs, one per page, which are turned into Files
        // for decoding.
        val images = JSONArray(reply.substringAfter("success ")).let { uris -> List(uris.length()) { Uri.parse(uris.getString(it)).toFile() } }
        // The default scaling is 2
        assertEquals(listOf(400 to 200, 200 to 300), images.map(::decode).map { it.width to it.height })
        // (100, 150) is the centre of the 200x300 second page. Green survives the red and blue
        // swap, so high green with low red confirms the right page in the right order.
        val middle = decode(images[1]).getPixel(100, 150)
        assertTrue(Integer.toHexString(middle), Color.green(middle) > 200 && Color.red(middle) < 60)
    }

    @Test
    fun extractImagesFromAFileThatIsNoPdfAnswersTheWrapperError() {
        // The .pdf name does not make it a PDF; plain text content fails to parse.
        val reply = extractImagesFromPdf(File(dir, "note.pdf").apply { writeText("not a pdf") })
        // The extractor's IoError, as the wrapper codes it
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk extractImagesFromPdf: error 8 "))
    }

    @Test
    fun detectBarcodesOnPdfBehindTheWrappersLicenceCheckAnswersTheScannersRefusal() {
        dart.play(initialize)
        val pdf = pdf(filled(200, 100, Color.WHITE))
        // The action gets the wrapper's own detector and extractor and is invoked without going
        // through the route's licence check.
        val answer = DartSide.answerOf {
            DetectBarcodesOnPdfAction(JSONObject().put("pdfFileUri", Uri.fromFile(pdf).toString()), SBBWrapper.barcodeDetector, SBBWrapper.pdfImagesExtractor, it, 3).invoke()
        }
        // It scans every page and answers in one body: past the scanner's own licence check nothing of it is reachable.
        assertEquals(2, (answer as SBWrapperError).code)
    }

    @Test
    fun thePdfiumExtractorGivesEachPageAtTheScale() {
        // PDFIUM is chosen on the initializer before the SDK object is built, so
        // createPdfImagesExtractor returns that engine.
        GalleroBarcodeScannerSDKInitializer().pdfImagesExtractorType(PdfImagesExtractor.Type.PDFIUM).initialize(app)
        val extractor = GalleroBarcodeScannerSDK(app).createPdfImagesExtractor()
        // The scale of 1.5 turns the 100x50 page into a 150x75 image.
        val images = extractor.extractImages(pdf(filled(100, 50, Color.RED)), dir, 90, 1.5f).getOrThrow()
        assertEquals(listOf(150 to 75), images.map(::decode).map { it.width to it.height })
    }
}
