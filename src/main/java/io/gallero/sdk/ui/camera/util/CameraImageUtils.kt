package io.gallero.sdk.ui.camera.util

import android.graphics.Rect
import unnamed.FrameCroppingMode
import unnamed.KeepFull

object CameraImageUtils {
    /**
     * The part of a width x height frame that a frame cropping mode keeps, given the finder's
     * rectangle in the frame: null for [KeepFull] (the whole frame), else the finder's rectangle
     * clipped to the frame.
     */
    @JvmStatic
    fun calculateModifiedRect(
        mode: FrameCroppingMode,
        frameRect: Rect,
        width: Int,
        height: Int,
        orientation: Int
    ): Rect? {
        if (mode == KeepFull) {
            return null
        }
        val rect = Rect(frameRect)
        return if (rect.intersect(0, 0, width, height)) rect else null
    }
}
