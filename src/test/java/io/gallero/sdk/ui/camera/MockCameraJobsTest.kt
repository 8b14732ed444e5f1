/*
 * Checks the mockCamera route and the mock camera view it sets up. The route test plays
 * initializeSdk and mockCamera, then inspects the MockFrameSource stored in CameraConfigHolder.
 * The Camera helper either installs a MockFrameSource itself or keeps whatever the route left
 * there. It then builds the container in an activity and records the frames and the pictures
 * taken. The main looper is advanced by fixed amounts so the view can load its files and deliver
 * frames before the asserts run, and @After puts the global view type back to the default.
 */
package io.gallero.sdk.ui.camera

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.dratezo.csmanager.R
import io.gallero.sdk.flutter.DartSide
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk_wrapper.SBWrapper
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.CameraConfigHolder
import unnamed.DefaultFrameConfig
import unnamed.FrameProcessor
import unnamed.MockFrameSource
import unnamed.PictureTakenListener
import unnamed.ScanCallback

/**
 * The mock camera: the plugin route that configures it, and the camera container that then hosts
 * the mock camera view, which delivers the frame image to the frame handlers and the picture image
 * on takePicture.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MockCameraJobsTest {
    private val dir = Files.createTempDirectory("mock").toFile()
    /**
     * Frames are 64x48 and pictures 30x20, so the size of a result shows which file it came from.
     */
    private val frameFile = image("frame.png", 64, 48)
    private val pictureFile = image("picture.png", 30, 20)

    private fun image(name: String, width: Int, height: Int) = File(dir, name).apply {
        // The bitmaps are blank and transparent; only their sizes are checked.
        outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Before
    fun forgetAnEarlierSetup() {
        // Clears the process-wide application so each test's initializeSdk starts afresh.
        SBWrapper.application = null
    }

    @After
    fun backToTheDefaultCamera() {
        CameraConfigHolder.cameraViewType = DefaultFrameConfig
    }

    @Test
    fun mockCameraRouteSetsTheFrameAndPictureImages() {
        val base = Files.createTempDirectory("sdk").toFile()
        val initialize = DartSide.call("initializeSdk", JSONObject().put("storageBaseDirectory", Uri.fromFile(base).toString()))
        val mock = DartSide.call(
            "mockCamera",
            JSONObject().put("imageFileUri", Uri.fromFile(frameFile).toString())
                .put("captureFileUri", Uri.fromFile(pictureFile).toString()).put("refreshOnEachFrame", true)
        )
        assertEquals("reply gallero_barcode_sdk mockCamera: success null", DartSide().play(initialize, mock).last())
        val source = CameraConfigHolder.cameraViewType as MockFrameSource
        assertEquals(Uri.fromFile(frameFile).toString(), source.params.previewImagePath)
        assertEquals(Uri.fromFile(pictureFile).toString(), source.params.capturedImagePath)
        // Passing refreshOnEachFrame as true in the call shows up as reloadOnFileChange on the
        // source.
        assertTrue(source.reloadOnFileChange)
    }

    /** With no files, the camera that the mockCamera route set up. */
    private class Camera(frame: File? = null, picture: File? = null) {
        val frames = mutableListOf<ScanCallback>()
        val pictures = mutableListOf<ImageRef>()
        val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container: GalleroCameraContainerView

        init {
            // A source is installed here only when a frame file is given; otherwise the one set by
            // the mockCamera route stays in use. The frame is passed as a file URI but the picture
            // as a plain path.
            if (frame != null) CameraConfigHolder.cameraViewType = MockFrameSource({ Uri.fromFile(frame).toString() to picture?.path }, false)
            container = GalleroCameraContainerView(activity, Robolectric.buildAttributeSet().build())
            container.addFrameHandler(object : FrameProcessor() {
                override fun handleFrame(frame: ScanCallback) = frames.add(frame)
                override fun isEnabled() = true
            })
            container.addPictureCallback(PictureTakenListener { image, _, _, _ -> pictures.add(image) })
            activity.setContentView(container)
            // One second of main looper time lets the view load the frame file and deliver frames
            // before the tests look.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        }

        fun pictureSize(): List<Int> {
            // The picture comes back through the callback on the main looper, so the looper is
            // idled again first. single() fails if no picture or several arrived.
            container.takePicture(false)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
            return pictures.single().info().getOrThrow().let { listOf(it.width, it.height) }
        }
    }

    @Test
    fun mockCameraViewDeliversTheFrameImageAndThePictureImage() {
        val camera = Camera(frameFile, pictureFile)
        assertTrue(camera.container.galleroCameraView is io.gallero.sdk.ui.camera.mock.GalleroMockCameraView)
        val frame = camera.frames.first()
        assertEquals(listOf(64, 48), listOf(frame.width, frame.height))
        assertEquals(listOf(30, 20), camera.pictureSize())
    }

    @Test
    fun mockCameraRouteWithoutCaptureFileGivesTheFrameImageAsPicture() {
        // DartSide's helper sets the SDK up before the route call is played.
        DartSide.initializeSdk()
        DartSide().play(DartSide.call("mockCamera", JSONObject().put("imageFileUri", Uri.fromFile(frameFile).toString())))
        // Camera() with no files keeps the route's source. Without a captureFileUri, the picture
        // comes out 64x48, the size of the frame.
        assertEquals(listOf(64, 48), Camera().pictureSize())
    }

    @Test
    fun missingFrameFileShowsTheErrorHintAndDeliversNoFrame() {
        val camera = Camera(File(dir, "absent.png"), pictureFile)
        // Ten seconds gives the view time to try the absent file and show its hint.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS)
        val hint = camera.container.findViewById<TextView>(R.id.error_hint)!!
        assertEquals(View.VISIBLE, hint.visibility)
        // The hint text has to name the missing file, so it is matched on absent.png.
        assertTrue(hint.text.toString(), hint.text.contains("absent.png"))
        assertTrue(camera.frames.isEmpty())
    }
}
