package io.gallero.sdk.ui.camera

/**
 * Told when an autofocus run has completed.
 */
interface AutoFocusListener {
    fun onAutoFocusCompleted()
}
