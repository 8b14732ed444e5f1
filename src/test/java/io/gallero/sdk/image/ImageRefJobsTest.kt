/*
 * Runs the ImageRef jobs off the main thread and turns each into a plain answer value. `answer`
 * builds a task around a result delegate, then polls while idling the main looper until the task
 * resolves or rejects. The `bridge` helper picks a bridge task by operation number and argument
 * JSON, and `pool` picks a pool task by kind; `info`, `size`, `encodePng` and `profiles` are built
 * on these two. Tests chain the helpers: they create an image from a file or a buffer, feed its
 * uniqueId to later operations, and read memory use and counts from the pool snapshot.
 */
package io.gallero.sdk.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.util.Base64
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.imagemanipulation.GalleroSdkImageManipulator
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.utils.SBStorageUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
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
import stubs.shadows.ShadowImageRef
import unnamed.ImageOperationTask
import unnamed.ImageRefBridgeTask

/**
 * The ImageRef jobs behind the licence check: the task classes SBWrapper.runFunction would run for
 * each route of SBImageOperations (the routes themselves answer the licence refusal, see
 * WrapperRoutesTest), and the SDK's image manipulator.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageRefJobsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own temporary directory and
     * files such as saved.jpg never collide.
     */
    private val dir = Files.createTempDirectory("images").toFile()

    /** 300x200, red on the left half and blue on the right. */
    private val picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.RED)
        // Columns 0 to 149 stay red from eraseColor and columns 150 to 299 turn blue, so a
        // horizontal mirror swaps which colour sits at each corner.
        for (x in 150 until 300) for (y in 0 until 200) setPixel(x, y, Color.BLUE)
    }
    /**
     * The PNG is written while the instance is built, so pngUri points at a real file before any
     * test runs; fromFile uses it by default.
     */
    private val pngUri = Uri.fromFile(File(dir, "picture.png").apply { writeBytes(encode(Bitmap.CompressFormat.PNG)) }).toString()

    /**
     * Quality 90 matters only for JPEG. PNG is lossless, so a PNG round trip gives back exactly
     * these pixels, which the sameAs check relies on.
     */
    private fun encode(format: Bitmap.CompressFormat) =
        ByteArrayOutputStream().also { picture.compress(format, 90, it) }.toByteArray()

    private fun decode(bytes: ByteArray) = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

    /** Runs a task as SBWrapper.runFunction would and answers what it resolves or rejects with. */
    private fun answer(task: (SBResultDelegate) -> () -> Unit): Any? {
        // A resolve is stored as a one-element list, so a null result can be told apart from no
        // answer yet. A rejection is stored as the error itself.
        val answers = mutableListOf<Any?>()
        task(object : SBResultDelegate {
            // The delegate may be called from a worker thread, so every access to answers takes
            // its lock.
            override fun onResolvePromise(result: Any?) { synchronized(answers) { answers.add(listOf(result)) } }
            override fun onRejectPromise(error: SBWrapperError) { synchronized(answers) { answers.add(error) } }
        })()
        // Polls 500 rounds of 10 ms, about five seconds. Each round idles the paused main looper,
        // so answers posted to the main thread get delivered.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first answer wins. A list is unwrapped to its single result; anything else is
            // the error and is returned as is.
            synchronized(answers) { answers.firstOrNull()?.let { return if (it is List<*>) it.single() else it } }
            Thread.sleep(10)
        }
        // If nothing arrives within the polling budget, the test fails instead of hanging.
        throw AssertionError("no answer")
    }

    /**
     * The bridge task is passed as a bound invoke reference, so answer gets a function to call.
     * The pool task is itself passed as that function.
     */
    private fun bridge(operation: Int, arguments: JSONObject) = answer { ImageRefBridgeTask(operation, it, arguments)::invoke }
    private fun pool(kind: Int) = answer { ImageOperationTask(it, kind) }
    /**
     * The uniqueId is whatever fromFile or fromBuffer answered, passed on untouched, so an id that
     * was already released or cleared can still be sent again.
     */
    private fun id(uniqueId: Any?) = JSONObject().put("uniqueId", uniqueId)

    /**
     * fromFile sends operation 10 with a uri argument. fromBuffer sends operation 4 with the bytes
     * Base64-encoded without line wraps.
     */
    private fun fromFile(uri: String = pngUri) = bridge(10, JSONObject().put("uri", uri))
    private fun fromBuffer(bytes: ByteArray) = bridge(4, JSONObject().put("buffer", Base64.encodeToString(bytes, Base64.NO_WRAP)))
    /**
     * An error passes through as SBWrapperError. Any other result is turned into its string form
     * and parsed as JSON.
     */
    private fun info(image: Any?) = bridge(7, id(image)).let { it as? SBWrapperError ?: JSONObject(it.toString()) }
    /**
     * The cast to JSONObject means size on a freed reference fails with a ClassCastException
     * instead of returning a pair.
     */
    private fun size(image: Any?) = (info(image) as JSONObject).let { it.getInt("width") to it.getInt("height") }
    private fun encodePng(image: Any?) =
        Base64.decode(bridge(9, id(image).put("options", JSONObject().put("format", "PNG"))) as String, Base64.DEFAULT)
    /**
     * Pool kind 2 answers a snapshot whose imageRefProfiles array holds one entry per live image,
     * as the counting tests check.
     */
    private fun profiles() = JSONObject(pool(2).toString()).getJSONArray("imageRefProfiles")

    @Before
    fun setUp() {
        // The wrapper and the image pool with its crypting provider are process-wide, as in the app,
        // and tests share the process: start from an empty pool that writes plain files.
        SBWrapper.application = RuntimeEnvironment.getApplication()
        ShadowImageRef.reset()
    }

    @Test
    fun imageRefFromImageFileUriAndFromEncodedBufferReportTheRealSize() {
        assertEquals(300 to 200, size(fromFile()))
        // JPEG is lossy but keeps the dimensions, and the dimensions are all this checks.
        assertEquals(300 to 200, size(fromBuffer(encode(Bitmap.CompressFormat.JPEG))))
    }

    @Test
    fun aMissingFileOrBytesThatAreNoImageAnswerTheWrapperError() {
        // The codes are compared only as numbers: 8 for a file that does not exist and 9 for bytes
        // that decode to no image.
        assertEquals(8, (fromFile(Uri.fromFile(File(dir, "none.png")).toString()) as SBWrapperError).code)
        assertEquals(9, (fromBuffer("no image".toByteArray()) as SBWrapperError).code)
    }

    @Test
    fun encodeImageAndSaveImageGiveAnImageOfTheSameSize() {
        val image = fromFile()
        assertEquals(300, decode(encodePng(image)).width)
        val saved = File(dir, "saved.jpg")
        // Operation 6 writes to the given path with quality 80 and resolves true. The saved file
        // is then read straight from disk, not through the pool.
        assertEquals(true, bridge(6, id(image).put("path", Uri.fromFile(saved).toString()).put("options", JSONObject().put("quality", 80))))
        assertEquals(200, decode(saved.readBytes()).height)
    }

    @Test
    fun getImageDataAnswersTheImageBase64Encoded() {
        // Operation 0 takes a file URI instead of an image id, so no pool entry has to be created
        // first.
        val data = bridge(0, JSONObject().put("imageFileUri", pngUri)) as String
        assertEquals(300 to 200, decode(Base64.decode(data, Base64.DEFAULT)).let { it.width to it.height })
    }

    @Test
    fun aSerializedReferenceKeepsTheImageAfterReleaseAndDeserializesToTheSamePixels() {
        val image = fromFile()
        // Operations 3, 5, 1 and 3 again each resolve true. The id is still usable after operation
        // 1, which the last step shows by encoding the image and comparing pixels with sameAs.
        assertEquals(true, bridge(3, id(image)))
        assertEquals(true, bridge(5, id(image)))
        assertEquals(true, bridge(1, id(image)))
        assertEquals(true, bridge(3, id(image)))
        assertTrue(decode(encodePng(image)).sameAs(picture))
    }

    @Test
    fun hibernateKeepsTheImageReadable() {
        val image = fromFile()
        // Operation 2 resolves null. The profile then shows zero bitmap memory but some
        // hibernation memory, and encoding still gives the full size back.
        assertEquals(null, bridge(2, id(image)))
        val memory = profiles().getJSONObject(0).getJSONObject("imageInfo")
        assertEquals(0, memory.getInt("bitmapMemoryConsumption"))
        assertTrue(memory.getInt("hibernationMemoryConsumption") > 0)
        assertEquals(300 to 200, decode(encodePng(image)).let { it.width to it.height })
    }

    @Test
    fun hibernateWritesIntoTheHibernationDirectoryOfInitializeSdk() {
        val hibernation = File(dir, "hibernation")
        // initializeSdk is played first, so the hibernation directory is set before the image
        // hibernates; exactly one file appears in it.
        DartSide().play(DartSide.call("initializeSdk", JSONObject().put("hibernationDirectory", Uri.fromFile(hibernation).toString())))
        bridge(2, id(fromFile()))
        assertEquals(1, hibernation.list()?.size)
        val base = File(dir, "base")
        // picture.png is a regular file, so no directory can be made under it. The reply is error
        // 8, yet the last two asserts show that the storage base from the same call is still
        // applied.
        val underAFile = File(File(dir, "picture.png"), "hibernation")
        val reply = DartSide().play(DartSide.call("initializeSdk", JSONObject().put("storageBaseDirectory", Uri.fromFile(base).toString())
            .put("hibernationDirectory", Uri.fromFile(underAFile).toString()))).last()
        assertTrue(reply, reply.startsWith("reply gallero_barcode_sdk initializeSdk: error 8 "))
        assertEquals(File(base, SBStorageUtils.NATIVE_STORAGE_BASE_DIR), SBStorageUtils.baseNativeStorageDirectory)
        assertEquals(File(base, SBStorageUtils.WRAPPER_STORAGE_BASE_DIR), SBStorageUtils.baseWrapperDirectory)
    }

    @Test
    fun releaseAndClearFreeTheImageAndAFreedReferenceAnswersAnError() {
        val released = fromFile()
        bridge(3, id(released))
        // After operation 1, info on the same reference answers error 5.
        assertEquals(true, bridge(1, id(released)))
        assertEquals(5, (info(released) as SBWrapperError).code)
        val cleared = fromFile()
        // Operation 8 resolves null and frees the image as well. With both images gone, the pool
        // snapshot is empty.
        assertEquals(null, bridge(8, id(cleared)))
        assertEquals(5, (info(cleared) as SBWrapperError).code)
        assertEquals(0, profiles().length())
    }

    @Test
    fun releaseAllImageRefsEmptiesThePoolAsTheSnapshotShows() {
        fromFile()
        fromBuffer(encode(Bitmap.CompressFormat.PNG))
        assertEquals(2, profiles().length())
        // Pool kind 1 resolves null and drops every image in the pool at once.
        assertEquals(null, pool(1))
        assertEquals(0, profiles().length())
    }

    @Test
    fun manipulatorRotatesFlipsResizesAndCrops() {
        // The manipulator works on ImageRef directly, outside the bridge and the pool. Each call
        // returns a Result that is unwrapped with getOrThrow.
        val manipulator = GalleroSdkImageManipulator.create()
        val ref = ImageRef.fromBitmap(picture)
        fun ImageRef.size() = info().getOrThrow().let { it.width to it.height }
        // A quarter turn swaps width and height, so 300x200 becomes 200x300.
        assertEquals(200 to 300, manipulator.rotate(ref, ImageRotation.CLOCKWISE_90).getOrThrow().size())
        val flipped = manipulator.flip(ref, ImageOrigin.TOP_RIGHT).getOrThrow().toBitmap().getOrThrow()
        // The top-left pixel is now blue and the bottom-right pixel red, so the two halves have
        // swapped sides.
        assertEquals(listOf(Color.BLUE, Color.RED), listOf(flipped.getPixel(0, 0), flipped.getPixel(299, 199)))
        // Resizing to 150 keeps the aspect ratio: the longer side, 300, becomes 150 and 200
        // becomes 100.
        assertEquals(150 to 100, manipulator.resize(ref, 150).getOrThrow().size())
        // RectF takes left, top, right and bottom, so 10 to 50 by 20 to 50 gives a crop 40 wide
        // and 30 high.
        assertEquals(40 to 30, manipulator.cropRect(ref, RectF(10f, 20f, 50f, 50f)).getOrThrow().size())
    }
}
