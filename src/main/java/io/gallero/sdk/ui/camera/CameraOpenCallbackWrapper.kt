package io.gallero.sdk.ui.camera

import unnamed.CameraOpenCallback

/**
 * Forwards the camera view's open callback to the callback set on [container].
 */
internal class CameraOpenCallbackWrapper(
    private val container: GalleroCameraContainerView,
    private val callback: CameraOpenCallback
) : CameraOpenCallback {
    override fun onCameraOpened() {
        callback.onCameraOpened()
    }
}
