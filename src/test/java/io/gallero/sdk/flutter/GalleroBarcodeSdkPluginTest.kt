package io.gallero.sdk.flutter

import android.net.Uri
import android.os.Looper
import com.dratezo.csmanager.MainActivity
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.DispatchRunnable3

@RunWith(RobolectricTestRunner::class)
class GalleroBarcodeSdkPluginTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val base = Files.createTempDirectory("sdk").toFile()

    @Before
    fun forgetAnEarlierInitialization() {
        // The wrapper's state is process-wide, as in the app, and tests share the process.
        SBWrapper.application = null
    }

    /** Plays the calls through the engine stand-in, as the start command does; returns its lines. */
    private fun play(vararg calls: JSONObject): List<String> {
        val file = File.createTempFile("calls", ".json").apply { writeText(JSONArray(calls.toList()).toString()) }
        val out = ByteArrayOutputStream()
        activity.flutterEngine.playCalls(file, activity.flutterView, { shadowOf(Looper.getMainLooper()).idle() }, PrintStream(out))
        return out.toString().trim().lines()
    }

    private fun call(method: String, arguments: Any? = null) =
        JSONObject().put("channel", GalleroBarcodeSdkPlugin.CHANNEL_NAME).put("method", method).put("arguments", arguments ?: JSONObject.NULL)

    private fun initialize() = call(
        "initializeSdk",
        JSONObject().put("licenseKey", "some-key").put("storageBaseDirectory", Uri.fromFile(base).toString()).put("loggingEnabled", true)
    )

    @Test
    fun initializeSdkInitialisesTheSdkAndLaysOutTheWrapperStorage() {
        assertEquals(listOf("reply gallero_barcode_sdk initializeSdk: success null"), play(initialize()))
        assertTrue(GalleroBarcodeScannerSDKInitializer.isInitialized)
        assertTrue(File(base, "gallero_sdk_wrapper/temp_files").isDirectory)
        assertTrue(File(base, "gallero_sdk_wrapper/images_from_pdf").isDirectory)
    }

    @Test
    fun initializeSdkWithArgumentsThatAreNotAMapAnswersAnError() {
        val reply = play(call("initializeSdk", "not a map")).single()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk initializeSdk: error ClassCastException"))
    }

    @Test
    fun initializeSdkThatFailsInsideTheWrapperAnswersTheWrapperError() {
        val blankDirectory = JSONObject().put("storageBaseDirectory", " ")
        val reply = play(call("initializeSdk", blankDirectory)).single()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk initializeSdk: error 101 Invalid URI"))
    }

    @Test
    fun getLicenseInfoBeforeInitializeAnswersApplicationNotSet() {
        val reply = play(call("getLicenseInfo")).single()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk getLicenseInfo: error 100 Gallero SDK is not initialized."))
    }

    @Test
    fun getLicenseInfoAfterInitializeAnswersTheRefusedLicence() {
        val reply = play(initialize(), call("getLicenseInfo")).last()
        val json = JSONObject(reply.substringAfter("success "))
        assertFalse(json.getBoolean("isValid"))
        assertTrue(json.getString("status").startsWith("FAILURE"))
    }

    @Test
    fun cleanupAnswersTheLicenceRefusal() {
        val reply = play(initialize(), call("cleanup")).last()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk cleanup: error 2 License requirements are not satisfied."))
    }

    @Test
    fun cleanupBehindTheLicenceCheckEmptiesTheWrapperStorage() {
        play(initialize())
        val leftover = File(base, "gallero_sdk_wrapper/temp_files/page.jpg").apply { writeText("x") }
        val answers = mutableListOf<Any?>()
        DispatchRunnable3(object : SBResultDelegate {
            override fun onResolvePromise(result: Any?) { answers += "resolved $result" }
            override fun onRejectPromise(error: SBWrapperError) { answers += error }
        }, 3).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<Any?>("resolved null"), answers)
        assertFalse(leftover.exists())
        assertTrue(File(base, "gallero_sdk_wrapper/temp_files").isDirectory)
    }

    @Test
    fun unknownMethodAnswersNotImplemented() {
        assertEquals(listOf("reply gallero_barcode_sdk noSuchMethod: not implemented"), play(call("noSuchMethod")))
    }
}
