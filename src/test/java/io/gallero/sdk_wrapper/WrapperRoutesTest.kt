/*
 * Robolectric tests of the wrapper's routes as Dart reaches them. One test plays initializeSdk
 * with the key "some-key" and then one call per listed image, barcode and parsing route, and
 * expects every route to answer the licence refusal. The other sends extractImagesFromPdf options
 * that are not an object and expects error 101.
 */
package io.gallero.sdk_wrapper

import android.net.Uri
import io.gallero.sdk.flutter.DartSide
import java.nio.file.Files
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WrapperRoutesTest {
    private val dart = DartSide()
    private val initialize = DartSide.call(
        "initializeSdk",
        JSONObject().put("licenseKey", "some-key").put("storageBaseDirectory", Uri.fromFile(Files.createTempDirectory("sdk").toFile()).toString())
    )

    @Before
    fun forgetAnEarlierInitialization() {
        SBWrapper.application = null
    }

    @Test
    fun eachLicensedRouteAnswersTheLicenceRefusal() {
        // One argument object serves every route; only the licence answer is checked, not how each
        // route reads it.
        val image = JSONObject().put("uniqueId", "00000000-0000-0000-0000-000000000001")
        val routes = listOf(
            "imageRefFromImageFileUri", "imageRefFromEncodedBuffer", "imageRefInfo", "imageRefEncodeImage",
            "imageRefSaveImage", "imageRefSerialize", "imageRefDeserialize", "imageRefHibernate", "imageRefRelease",
            "imageRefClear", "releaseAllImageRefs", "getImageData", "makeSnapshot", "detectBarcodesOnImage",
            "detectBarcodesOnPdf", "parseDocument"
        )
        // Dropping the first reply line removes initializeSdk's answer, so replies line up with
        // routes in order.
        val replies = dart.play(initialize, *routes.map { DartSide.call(it, image) }.toTypedArray()).filter { it.startsWith("reply") }.drop(1)
        assertEquals(routes.size, replies.size)
        // Routes whose reply is not the refusal are kept with that reply, so a failing assertion
        // shows both.
        val notRefused = routes.zip(replies)
            .filterNot { (route, reply) -> reply.startsWith("reply gallero_barcode_sdk $route: error 2 License requirements are not satisfied.") }
        assertEquals(emptyList<Pair<String, String>>(), notRefused)
    }

    @Test
    fun extractImagesFromPdfWithArgumentsThatCannotBeDecodedAnswersTheDecodingError() {
        // The reply is found by its route, skipping initializeSdk's; unlike the routes above,
        // error 101 is expected here, not the licence refusal.
        val reply = dart.play(initialize, DartSide.call("extractImagesFromPdf", JSONObject().put("options", "not an object")))
            .first { it.startsWith("reply gallero_barcode_sdk extractImagesFromPdf") }
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk extractImagesFromPdf: error 101"))
    }
}
