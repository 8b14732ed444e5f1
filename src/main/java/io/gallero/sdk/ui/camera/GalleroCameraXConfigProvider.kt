/*
 * Supplies CameraX with its configuration and a display-rotation helper, both adjusted for devices
 * of one manufacturer identified through Build.MANUFACTURER and Build.MODEL. getCameraXConfig
 * starts from the default Camera2 configuration and swaps in a factory for the device surface
 * manager. When CameraX initialises, that factory calls createDeviceSurfaceManager, which picks a
 * device-specific surface manager on the matched models and the standard Camera2 one everywhere
 * else.
 */
package io.gallero.sdk.ui.camera

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.view.Display
import android.view.Surface
import androidx.camera.camera2.Camera2Config
import androidx.camera.camera2.internal.Camera2DeviceSurfaceManager
import androidx.camera.core.CameraXConfig
import androidx.camera.core.InitializationException
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import unnamed.KironDeviceSurfaceManager

interface GalleroCameraXConfigProvider : CameraXConfig.Provider {

    companion object {
        // On this device a sensor mounted at 270 degrees needs the display rotation turned by 180 degrees
        @JvmStatic
        fun getCameraTargetRotation(display: Display, cameraSensorOrientation: Int?) =
            if (Build.MANUFACTURER == "Mitac_International_Corp" &&
                (Build.MODEL == "Kiron RC9955W")
            ) {
                // Example: display ROTATION_90 gives ROTATION_270, and ROTATION_270 gives
                // ROTATION_90. A null or any other sensor orientation keeps the display rotation.
                when (cameraSensorOrientation) {
                    270 -> {
                        when (display.rotation) {
                            Surface.ROTATION_0 -> Surface.ROTATION_180
                            Surface.ROTATION_90 -> Surface.ROTATION_270
                            Surface.ROTATION_180 -> Surface.ROTATION_0
                            Surface.ROTATION_270 -> Surface.ROTATION_90
                            else -> display.rotation
                        }

                    }
                    else -> display.rotation
                }
            } else {
                // Every device that does not match uses the display rotation as it is.
                display.rotation
            }
    }

    /**
     * Override in your host activity to reduce CameraX debug logs, :
     * e.g.
     * ```
     * class MyActivity : Activity(), GalleroCameraXConfigProvider {
     *
     *     override fun getCameraXConfig() = CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
     *         .setAvailableCamerasLimiter(CameraSelector.DEFAULT_BACK_CAMERA)
     *         .setMinimumLoggingLevel(Log.ERROR)
     *         .build()
     * }
     * ```
     */
    @SuppressLint("RestrictedApi")
    override fun getCameraXConfig(): CameraXConfig {
        // The lambda is not run here; CameraX calls it with its own context, camera manager and
        // camera limiter when it builds the surface manager.
        return CameraXConfig.Builder.fromConfig(Camera2Config.defaultConfig())
            .setDeviceSurfaceManagerProvider { context, cameraManager, availableCamerasLimiter ->
                createDeviceSurfaceManager(context, cameraManager, availableCamerasLimiter)
            }
            .build()
    }

    /**
     * Overrides the [Camera2DeviceSurfaceManager]
     */
    @Throws(InitializationException::class)
    private fun createDeviceSurfaceManager(
        context: Context,
        cameraManager: Any?,
        availableCamerasLimiter: Set<String>
    ): CameraDeviceSurfaceManager {
        // This check matches two models, while getCameraTargetRotation matches only one of them,
        // so the second model gets the custom surface manager but keeps the plain display
        // rotation.
        if (Build.MANUFACTURER == "Mitac_International_Corp" &&
            (Build.MODEL == "Kiron RC9855W" || Build.MODEL == "Kiron RC9955W")
        ) {
            return KironDeviceSurfaceManager(
                context,
                cameraManager,
                availableCamerasLimiter
            )
        }

        // Any other device gets the standard Camera2 manager with the same three arguments.
        return Camera2DeviceSurfaceManager(context, cameraManager, availableCamerasLimiter)
    }
}
