package io.gallero.sdk.ui.camera

import unnamed.LifecycleEvent
import unnamed.LifecycleListener
import unnamed.LifecycleObserver
import unnamed.LifecycleOwner
import unnamed.OnLifecycleEvent

/**
 * Turns lifecycle start and stop into onResume and onPause on the wrapped listener.
 */
internal class CameraStateCallbackWrapper(val stateCallback: LifecycleListener) :
    LifecycleObserver {

    @OnLifecycleEvent(LifecycleEvent.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // Removes itself on destroy so the owner keeps no reference to this wrapper or its
        // listener.
        owner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(LifecycleEvent.ON_START)
    fun onStart(owner: LifecycleOwner) {
        stateCallback.onResume()
    }

    @OnLifecycleEvent(LifecycleEvent.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        stateCallback.onPause()
    }
}
