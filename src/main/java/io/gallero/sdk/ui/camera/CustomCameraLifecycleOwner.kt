package io.gallero.sdk.ui.camera

import unnamed.Lifecycle
import unnamed.LifecycleEvent
import unnamed.LifecycleOwner
import unnamed.LifecycleRegistry

/**
 * A lifecycle driven by explicit start, stop and destroy calls instead of a host component.
 */
internal class CustomCameraLifecycleOwner : LifecycleOwner {

    private val lifecycleRegistry = LifecycleRegistry(this, true)

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun startCamera() {
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_START);
    }

    fun stopCamera() {
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
    }

    /**
     * Observers that remove themselves on ON_DESTROY, like CameraStateCallbackWrapper, detach
     * here.
     */
    fun destroyCamera() {
        lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_DESTROY);
    }
}
