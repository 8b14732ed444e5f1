/*
 * Bridges a lifecycle to a LifecycleListener: ON_START calls onResume and ON_STOP calls onPause.
 */
package io.gallero.sdk.ui.camera

import androidx.lifecycle.Lifecycle
import unnamed.LifecycleListener
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

internal class CameraStateCallbackWrapper(val stateCallback: LifecycleListener) :
    LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(owner: LifecycleOwner) {
        // Unregistering on ON_DESTROY means the owner stops dispatching to this observer
        // afterwards.
        owner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(owner: LifecycleOwner) {
        stateCallback.onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        stateCallback.onPause()
    }
}
