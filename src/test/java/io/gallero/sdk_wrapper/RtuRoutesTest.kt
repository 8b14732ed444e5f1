/*
 * Robolectric tests of how the plugin's barcode-scanner routes answer Dart when the key "some-key"
 * is refused, before initializeSdk, for the item-mapper callback and for a cancelled scan.
 * DartSide plays method calls and returns printed lines, and the tests keep those starting with
 * "reply". The helpers start the scanner activity for a result from the host activity, let
 * Robolectric run it until it finishes, and hand its result code and intent back to the host. The
 * plugin delegate's answers then land in the answers list. The same configuration object feeds
 * both the routes and BarcodeScannerStarter.
 */
package io.gallero.sdk_wrapper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import io.flutter.plugin.common.MethodChannel
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeFormat
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.flutter.utils.GalleroSDKPluginResultDelegate
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerActivity
import io.gallero.sdk_wrapper.barcode.helpers.SBRtuBarcodeScannerBarcodeItemMapper
import java.nio.file.Files
import kotlin.coroutines.Continuation
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.BarcodeScannerStarter

@RunWith(RobolectricTestRunner::class)
class RtuRoutesTest {
    private val dart = DartSide()
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh temporary storage
     * directory, passed as a file URI string.
     */
    private val initialize = DartSide.call(
        "initializeSdk",
        JSONObject().put("licenseKey", "some-key").put("storageBaseDirectory", Uri.fromFile(Files.createTempDirectory("sdk").toFile()).toString())
    )
    /**
     * SingleScanningMode is the only use case these tests configure, both for the
     * startBarcodeScanner route and for the starter helper.
     */
    private val configuration = JSONObject().put("useCase", JSONObject().put("_type", "SingleScanningMode"))
    /**
     * Each entry is one answer the delegate forwarded: "success <result>", "error <code>
     * <message>" (details dropped) or "not implemented"; tests compare the whole list, so extra
     * answers fail them.
     */
    private val answers = mutableListOf<String>()
    private val pluginDelegate = GalleroSDKPluginResultDelegate(object : MethodChannel.Result {
        override fun success(result: Any?) { answers += "success $result" }
        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { answers += "error $errorCode $errorMessage" }
        override fun notImplemented() { answers += "not implemented" }
    })

    @Before
    fun forgetAnEarlierInitialization() {
        // SBWrapper.application is reached through the class, so it is shared by all tests in the
        // process and is cleared before each one.
        SBWrapper.application = null
    }

    /** What SBWrapper.runFunction runs behind the licence check: the scanner activity is started for a result. */
    private fun startBehindTheLicenceCheck(): Intent {
        // The starter is invoked directly with no host callback, skipping the route and its
        // licence check; 280302 is the request code the test expects it to use.
        BarcodeScannerStarter(configuration, pluginDelegate, BarcodeScannerActivity.ResultContract(), null, dart.activity).invoke()
        // peek leaves the request in place; the returned intent later both builds the scanner
        // activity and identifies the request when the result is handed back.
        val started = shadowOf(dart.activity).peekNextStartedActivityForResult()
        assertEquals(280302, started.requestCode)
        return started.intent
    }

    /** MainActivity receives the result; its engine hands it to the plugin's activity-result listener. */
    private fun handBack(request: Intent, resultCode: Int, data: Intent?) {
        shadowOf(dart.activity).receiveResult(request, resultCode, data)
        // Idling the main looper runs any work queued while the result was delivered, so the
        // delegate's answer is in answers before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The scanner runs until it finishes; its result goes back to MainActivity. Returns its result code. */
    private fun runScanner(request: Intent): Int {
        // setup() drives the activity through create, start and resume; the test expects the
        // scanner to have finished by then, so its result code and intent are already set.
        val activity = Robolectric.buildActivity(BarcodeScannerActivity::class.java, request).setup().get()
        assertTrue(activity.isFinishing)
        val scanner = shadowOf(activity)
        // The scanner's result intent may be null; it is passed on as it is.
        handBack(request, scanner.resultCode, scanner.resultIntent)
        return scanner.resultCode
    }

    @Test
    fun theRoutesAnswerTheLicenceRefusal() {
        // The first reply line belongs to initializeSdk and drop(1) removes it, so replies[0]
        // answers startBarcodeScanner and replies[1] answers forceCloseBarcodeScanner.
        val replies = dart.play(
            initialize,
            DartSide.call("startBarcodeScanner", configuration),
            DartSide.call("forceCloseBarcodeScanner")
        ).filter { it.startsWith("reply") }.drop(1)
        // startsWith rather than equality lets any error details after the message vary.
        assertTrue(replies[0], replies[0].startsWith("reply gallero_barcode_sdk startBarcodeScanner: error 2 License requirements are not satisfied."))
        assertTrue(replies[1], replies[1].startsWith("reply gallero_barcode_sdk forceCloseBarcodeScanner: error 2 License requirements are not satisfied."))
        // The refused route must not have started any activity for a result.
        assertNull(shadowOf(dart.activity).nextStartedActivityForResult)
    }

    @Test
    fun startedBehindTheLicenceCheckTheScannerFinishesWith501AndThePluginAnswersThatFailure() {
        // Initializing and then starting the scanner behind the route's check gives result code
        // 501, and the delegate turns that into error 1 "No result available".
        dart.play(initialize)
        assertEquals(501, runScanner(startBehindTheLicenceCheck()))
        assertEquals(listOf("error 1 No result available"), answers)
    }

    @Test
    fun beforeInitializeSdkTheRouteAnswersNotInitializedAndTheScannerFinishesWith502() {
        // The SDK's state is process-wide: forget an initialization by an earlier test.
        GalleroBarcodeScannerSDKInitializer::class.java.getDeclaredField("isInitialized").apply { isAccessible = true }.setBoolean(null, false)
        // With the flag and the component both cleared, the route answers error 100 instead of the
        // licence refusal.
        GalleroBarcodeScannerSDK.galleroBarcodeScannerSDKComponent = null
        // With no initializeSdk call, playing one call must print exactly one line, so single()
        // fails on any extra output.
        val reply = dart.play(DartSide.call("startBarcodeScanner", configuration)).single()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk startBarcodeScanner: error 100 Gallero SDK is not initialized."))
        // Uninitialized, the scanner started behind the check finishes with 502 instead of 501,
        // yet the delegate answers the same error 1 as in the licensed case.
        assertEquals(502, runScanner(startBehindTheLicenceCheck()))
        assertEquals(listOf("error 1 No result available"), answers)
    }

    @Test
    fun dartsMappingAnswerReachesTheScreensCallbacksAndAnAnswerWithoutDataItsErrorCallback() {
        val asked = mutableListOf<String>()
        val mapped = mutableListOf<String>()
        // The host callback records each item string it is asked about and returns null.
        val hostCallback = { item: String, _: Continuation<in JSONObject> -> asked += item; null }
        BarcodeScannerStarter(configuration, pluginDelegate, BarcodeScannerActivity.ResultContract(), hostCallback, dart.activity).invoke()
        // The uuid "123_QR_CODE" used in the calls below pairs this item's text "123" with its
        // format QR_CODE.
        val item = BarcodeItem(
            format = BarcodeFormat.QR_CODE, text = "123", rawBytes = ByteArray(0), rawBytesEncodings = emptyList(), structuredAppendInfo = null,
            quad = emptyList(), quadNormalized = emptyList(), extendedQuad = emptyList(), extendedQuadNormalized = emptyList(),
            upcEanExtension = "", extractedDocument = null
        )
        // What the screen does with the configured mapper.
        SBRtuBarcodeScannerBarcodeItemMapper().mapBarcodeItem(item, { mapped += it.title }, { mapped += "error" })
        // Idle so the mapper's queued work reaches the host callback before asked is checked.
        shadowOf(Looper.getMainLooper()).idle()
        // The callback must have been asked exactly once, with a JSON string whose text is "123".
        assertEquals("123", JSONObject(asked.single()).getString("text"))
        val data = JSONObject().put("title", "Apples").put("subtitle", "1 kg").put("barcodeImage", "")
        // Both calls name the same uuid; the first carries json and the second does not, and no
        // reply lines are filtered, so the output must be exactly two lines.
        val replies = dart.play(
            DartSide.call("onBarcodeItemMapper", JSONObject().put("uuid", "123_QR_CODE").put("json", data)),
            DartSide.call("onBarcodeItemMapper", JSONObject().put("uuid", "123_QR_CODE"))
        )
        assertEquals(List(2) { "reply gallero_barcode_sdk onBarcodeItemMapper: success null" }, replies)
        // Order matters: the answer with json gives the success callback the title "Apples", and
        // the answer without json gives the error callback.
        assertEquals(listOf("Apples", "error"), mapped)
    }

    @Test
    fun backAnswersCanceled() {
        // The scanner is not run here; its cancel result is built by hand and handed back for the
        // same request.
        val request = startBehindTheLicenceCheck()
        // What the scanner gives on back; under the refused licence it ends before it can be backed out of.
        handBack(request, Activity.RESULT_CANCELED, Intent().putExtra("CANCELLATION_REASON", Result.OperationCanceledError("Back")))
        // RESULT_CANCELED is 0, hence "Result code: 0" next to the CANCELED status.
        assertEquals(listOf("""success {"status":"CANCELED","message":"Result code: 0"}"""), answers)
    }
}
