/*
 * Declares the camera view's control operations: preview start, restart and stop, focusing, flash,
 * picture capture and lifecycle binding.
 */
package io.gallero.sdk.ui

import androidx.lifecycle.LifecycleOwner

internal interface ICameraViewController {
    fun continuousFocus()
    fun startPreview()
    fun restartPreview()
    fun stopPreview()
    fun takePicture(acquireFocus: Boolean)
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner)
    fun useFlash(flash: Boolean)
}
