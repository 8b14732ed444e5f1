package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Drives a [Camera1CameraView] from its lifecycle: on resume it opens the camera, on pause it
 * releases it, and the view's camera state callbacks hear of both.
 */
class Camera1LifecycleListener(private val view: Camera1CameraView) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        view.resumed = true
        view.cameraView.onResume()
        view.cameraStateCallbacks.forEach { it.onResume() }
    }

    override fun onPause(owner: LifecycleOwner) {
        view.resumed = false
        view.cameraView.onPause()
        view.cameraStateCallbacks.forEach { it.onPause() }
    }
}
