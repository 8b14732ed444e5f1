/*
 * Drives a mock camera view through one of three scripts chosen by variant. Variant 0 loops
 * preview updates, alternating positions 0 and 1 on the IO and Default dispatchers. Variant 1
 * simulates one picture capture and notifies the take-picture callbacks. Any other value waits 400
 * ms and then calls kvm. Cancellation is checked against the passed lifecycle scope rather than
 * only the calling coroutine.
 */
package unnamed

import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class MockCameraCaptureJob(
    private val variant: Int,
    private val view: GalleroMockCameraView
) {

    suspend fun run(lifecycleScope: CoroutineScope) {
        when (variant) {
            0 -> {
                // Runs until the scope is cancelled or ensureNoError stops it
                while (true) {
                    // ensureActive throws CancellationException once the lifecycle scope is
                    // cancelled, which ends the loop before the next update.
                    lifecycleScope.ensureActive()
                    view.ensureNoError(lifecycleScope)

                    withContext(Dispatchers.IO) { view.updatePreviewPosition(0) }

                    lifecycleScope.ensureActive()
                    view.ensureNoError(lifecycleScope)

                    withContext(Dispatchers.Default) { view.updatePreviewPosition(1) }
                }
            }

            1 -> {
                view.takePictureCallbacks.forEach { it.onTakePictureRequested() }
                delay(200L)

                val image: ImageRef? = withContext(Dispatchers.IO) {
                    view.captureCurrentFrame()
                }

                // A null frame means the capture failed: callbacks learn it was cancelled, and the
                // preview is left running.
                if (image == null) {
                    view.takePictureCallbacks.forEach { it.onTakePictureCancelled() }
                    view.kvm("Failed to load captured image. Please check your configuration.")
                    return
                }

                withContext(Dispatchers.Default) {
                    view.storeMockCapture(image)
                }
                view.stopPreview()
            }

            else -> {
                delay(400L)
                lifecycleScope.ensureActive()
                view.kvm()
            }
        }
    }
}
