/*
 * Before each test, registers one back camera with orientation 90 in ShadowCamera and switches the
 * camera view type to Camera1; both are global, so both are restored afterwards. The test steps
 * the camera thread and the main looper by hand, fakes the creation of the surface, and pushes one
 * preview buffer through the shadow camera. It then checks the frame that a handler receives.
 */
package io.gallero.sdk.ui.camera

import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import androidx.activity.ComponentActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import unnamed.BaseCameraView
import unnamed.Camera1CameraView
import unnamed.Camera1FrameConfig
import unnamed.CameraConfigHolder
import unnamed.CameraModule
import unnamed.DefaultFrameConfig
import unnamed.FrameProcessor
import unnamed.ScanCallback

/**
 * The Camera1 engine on Robolectric's ShadowCamera: a camera container set to Camera1 opens the
 * back camera when its activity is resumed, starts the preview once the surface exists, and hands
 * each preview frame to its frame handlers.
 */
@RunWith(RobolectricTestRunner::class)
class Camera1JobsTest {
    @Before
    fun oneBackCamera() {
        // Orientation 90 is the value the delivered frame later reports as its orientation.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK; orientation = 90 })
        // cameraViewType is process-wide, so @After resets it to keep other tests on the default
        // view.
        CameraConfigHolder.cameraViewType = Camera1FrameConfig
    }

    @After
    fun backToTheDefaultCamera() {
        ShadowCamera.clearCameraInfo()
        CameraConfigHolder.cameraViewType = DefaultFrameConfig
    }

    @Test
    fun aPreviewFrameReachesTheFrameHandlers() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val container = GalleroCameraContainerView(activity, Robolectric.buildAttributeSet().build())
        val frames = LinkedBlockingQueue<ScanCallback>()
        container.addFrameHandler(object : FrameProcessor() {
            // Frames go into a blocking queue so the test can wait for one that arrives on another
            // thread.
            override fun handleFrame(frame: ScanCallback) = frames.add(frame)
            override fun isEnabled() = true
        })
        activity.setContentView(container)
        val view = container.galleroCameraView as Camera1CameraView
        // Under Robolectric both the camera handler's looper and the main looper are paused and
        // only move on when idled, here camera first and main second.
        val cameraThread = shadowOf(BaseCameraView.cameraHandler.looper)
        cameraThread.idle()
        shadowOf(Looper.getMainLooper()).idle()
        // The window system creates the preview surface.
        val holder = shadowOf(view.cameraView.getChildAt(0) as SurfaceView).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        cameraThread.idle()

        // The buffer holds one 640x480 frame at 1.5 bytes per pixel, and the frame reports that
        // size back as its width and height.
        shadowOf(view.cameraView.activeCamera).invokePreviewCallback(ByteArray(640 * 480 * 3 / 2))
        // Waits up to five seconds; the !! turns a missing frame into a test failure.
        val frame = frames.poll(5, TimeUnit.SECONDS)!!
        assertEquals(listOf(640, 480, 90), listOf(frame.width, frame.height, frame.orientation))
        assertEquals(CameraModule.BACK, frame.cameraModule)
    }
}
