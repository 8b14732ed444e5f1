/*
 * Tests that parse raw barcode text into structured documents. Two paths are covered: the
 * wrapper's parseDocument as the plugin calls it, using the shared SBBWrapper parser, and a parser
 * object created through the SDK. Answers are read back into BarcodeDocumentParserResult and the
 * typed VCard wrapper, so field values are checked through the same classes a caller uses.
 */
package io.gallero.sdk.barcode

import android.os.Looper
import io.gallero.sdk.barcode.entity.VCard
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.barcode.operations.parsing.SBBarcodeDocumentParser
import java.time.Duration
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentParserJobsTest {
    /**
     * Lines are joined with CRLF, the line break vCard text uses.
     */
    private val vCardText = listOf(
        "BEGIN:VCARD", "VERSION:3.0", "N:Doe;Jane;;;", "FN:Jane Doe", "TEL;TYPE=CELL:+41 79 123 45 67",
        "TEL;TYPE=WORK:+41 44 765 43 21", "EMAIL:jane.doe@example.com", "END:VCARD"
    ).joinToString("\r\n")

    @Before
    fun initializeTheSdk() {
        // Runs before each test, so the wrapper's parser belongs to an initialized SDK.
        DartSide.initializeSdk()
    }

    /** What the plugin's parseDocument runs behind the licence check, with the call's arguments. */
    private fun parseBehindTheCheck(text: String, acceptedFormats: List<String>? = null): Any? {
        // With org.json, putting a null value removes the key, so without formats acceptedFormats
        // is left out of the call entirely.
        val arguments = JSONObject().put("rawText", text).put("acceptedFormats", acceptedFormats?.let(::JSONArray))
        return DartSide.answerOf { SBBarcodeDocumentParser.parseDocument(arguments, SBBWrapper.barcodeDocumentParser, it) }
    }

    /**
     * Reads each value's text of a vCard entry, in order.
     */
    private fun VCard.Entry.texts() = values.map { it.value.text }

    @Test
    fun aVCardTextBehindTheCheckAnswersTheVCardDocumentThatTheTypedWrapperReads() {
        val result = BarcodeDocumentParserResult(parseBehindTheCheck(vCardText) as JSONObject)
        assertEquals(true, result.success)
        val vCard = VCard(result.parsedDocument!!)
        assertEquals(listOf("3.0"), vCard.version.texts())
        // The N property splits on semicolons into five parts. Empty parts are kept as empty
        // strings, so "Doe;Jane;;;" gives two names and three blanks.
        assertEquals(listOf("Doe", "Jane", "", "", ""), vCard.name!!.texts())
        assertEquals(listOf("Jane Doe"), vCard.formattedName!!.texts())
        assertEquals(listOf(listOf("+41 79 123 45 67"), listOf("+41 44 765 43 21")), vCard.telephoneNumbers.map { it.texts() })
        // The TYPE parameter of each TEL line becomes that number's type modifiers, in line order.
        assertEquals(listOf(listOf("CELL"), listOf("WORK")), vCard.telephoneNumbers.map { t -> t.typeModifiers.map { it.value.text } })
        assertEquals("jane.doe@example.com", vCard.emails.single().rawValue!!.value.text)
    }

    @Test
    fun textThatIsNoDocumentOrOfAFormatNotAcceptedAnswersNotParsed() {
        val notADocument = parseBehindTheCheck("just some text") as JSONObject
        // Text that is not a document reads back as not successful, with no parsed document.
        assertEquals(BarcodeDocumentParserResult(false, null), BarcodeDocumentParserResult(notADocument))
        // The call's accepted formats, VCARD not among them.
        val notAccepted = parseBehindTheCheck(vCardText, listOf("SWISS_QR", "AAMVA")) as JSONObject
        assertEquals(BarcodeDocumentParserResult(false, null), BarcodeDocumentParserResult(notAccepted))
    }

    @Test
    fun aParserDisposedAfterIdleTimeComesBackWithItsFormats() {
        val parser = GalleroBarcodeScannerSDK(RuntimeEnvironment.getApplication())
            .createBarcodeDocumentParser(listOf(BarcodeDocumentFormat.VCARD)).getOrThrow()
        // Moves the main looper's clock 6 seconds ahead, so the parser's idle disposal runs and
        // clears the native pointer to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(0L, (parser as GalleroSdkBarcodeDocumentParser).nativeImplPtr)
        // Parsing still succeeds after disposal, so the parser is made again with the VCARD format
        // it was created with.
        assertEquals(true, parser.parse(vCardText).getOrThrow().success)
    }
}
