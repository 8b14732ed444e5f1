package io.gallero.sdk.flutter

import android.net.Uri
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import java.io.File
import java.nio.file.Files
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DispatchRunnable3

@RunWith(RobolectricTestRunner::class)
class GalleroBarcodeSdkPluginTest {
    private val dart = DartSide()
    private val base = Files.createTempDirectory("sdk").toFile()

    @Before
    fun forgetAnEarlierInitialization() {
        // The wrapper's state is process-wide, as in the app, and tests share the process.
        SBWrapper.application = null
    }

    private fun initialize() = DartSide.call(
        "initializeSdk",
        JSONObject().put("licenseKey", "some-key").put("storageBaseDirectory", Uri.fromFile(base).toString()).put("loggingEnabled", true)
    )

    @Test
    fun initializeSdkInitialisesTheSdkAndLaysOutTheWrapperStorage() {
        assertEquals(listOf("reply gallero_barcode_sdk initializeSdk: success null"), dart.play(initialize()))
        assertTrue(GalleroBarcodeScannerSDKInitializer.isInitialized)
        assertTrue(File(base, "gallero_sdk_wrapper/temp_files").isDirectory)
        assertTrue(File(base, "gallero_sdk_wrapper/images_from_pdf").isDirectory)
    }

    @Test
    fun initializeSdkWithArgumentsThatAreNotAMapAnswersAnError() {
        val reply = dart.play(DartSide.call("initializeSdk", "not a map")).single()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk initializeSdk: error ClassCastException"))
    }

    @Test
    fun initializeSdkThatFailsInsideTheWrapperAnswersTheWrapperError() {
        val blankDirectory = JSONObject().put("storageBaseDirectory", " ")
        val reply = dart.play(DartSide.call("initializeSdk", blankDirectory)).single()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk initializeSdk: error 101 Invalid URI"))
    }

    @Test
    fun getLicenseInfoBeforeInitializeAnswersApplicationNotSet() {
        val reply = dart.play(DartSide.call("getLicenseInfo")).single()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk getLicenseInfo: error 100 Gallero SDK is not initialized."))
    }

    @Test
    fun getLicenseInfoAfterInitializeAnswersTheRefusedLicence() {
        val reply = dart.play(initialize(), DartSide.call("getLicenseInfo")).last()
        val json = JSONObject(reply.substringAfter("success "))
        assertFalse(json.getBoolean("isValid"))
        assertTrue(json.getString("status").startsWith("FAILURE"))
    }

    @Test
    fun cleanupAnswersTheLicenceRefusal() {
        val reply = dart.play(initialize(), DartSide.call("cleanup")).last()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk cleanup: error 2 License requirements are not satisfied."))
    }

    @Test
    fun cleanupBehindTheLicenceCheckEmptiesTheWrapperStorage() {
        dart.play(initialize())
        val leftover = File(base, "gallero_sdk_wrapper/temp_files/page.jpg").apply { writeText("x") }
        // Resolved with null (a rejection would answer its SBWrapperError).
        assertEquals(null, DartSide.answerOf { DispatchRunnable3(it, 3).run() })
        assertFalse(leftover.exists())
        assertTrue(File(base, "gallero_sdk_wrapper/temp_files").isDirectory)
    }

    @Test
    fun unknownMethodAnswersNotImplemented() {
        assertEquals(listOf("reply gallero_barcode_sdk noSuchMethod: not implemented"), dart.play(DartSide.call("noSuchMethod")))
    }
}
