package unnamed

import android.annotation.SuppressLint
import android.content.Context
import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager
import androidx.camera.core.impl.CameraDeviceSurfaceManager

/**
 * The CameraX surface manager GalleroCameraXConfigProvider uses on Mitac Kiron RC9855W/RC9955W
 * devices. What it chooses differently for them is not in this tree; it answers as the Camera2
 * surface manager of the served CameraX does.
 */
@SuppressLint("RestrictedApi")
class KironDeviceSurfaceManager(
    context: Context,
    cameraManager: Any?,
    availableCamerasLimiter: Set<String>
) : CameraDeviceSurfaceManager by Camera2DeviceSurfaceManager(context, cameraManager, availableCamerasLimiter)
