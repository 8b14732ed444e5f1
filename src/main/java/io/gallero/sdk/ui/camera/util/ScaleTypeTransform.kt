package io.gallero.sdk.ui.camera.util

import android.content.Context
import android.graphics.Point
import android.util.Pair
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.WindowManager

import io.gallero.sdk.exceptions.camera.CameraTransformationException

import kotlin.math.max
import kotlin.math.min

/**
 * Scale factors, view origins and display-rotation helpers for laying a camera buffer out inside a
 * view.
 */
object ScaleTypeTransform {

    /**
     * (FIT_CENTER scale)
     */
    @JvmStatic
    fun getFitScaleWithBufferAspectRatio(view: View, bufferSize: Size): Pair<Float, Float> {
        // Any zero dimension yields the identity scale (1, 1) and skips the divisions below.
        val isZeroSizeSpecified =
            view.width == 0 || view.height == 0 || bufferSize.width == 0 || bufferSize.height == 0
        if (isZeroSizeSpecified) return Pair(1.0f, 1.0f)

        val sX = bufferSize.width.toFloat() / view.measuredWidth
        val sY = bufferSize.height.toFloat() / view.measuredHeight
        val fitScale = min(
            view.measuredWidth.toFloat() / bufferSize.width,
            view.measuredHeight.toFloat() / bufferSize.height
        )
        // The result is relative to a view already stretched to the buffer. For a 1000x500 view
        // and a 400x300 buffer: sX = 0.4, sY = 0.6, fit = min(2.5, 1.667) = 1.667, giving (0.667,
        // 1.0). The axis that limits the fit stays 1.
        return Pair(fitScale * sX, fitScale * sY)
    }

    /**
     * (FILL_CENTER scale)
     * This transformation can make camera feed cropped or stretched depending on the specified bufferSize.
     */
    @JvmStatic
    fun getFillScaleWithBufferAspectRatio(view: View, bufferSize: Size): Pair<Float, Float> {
        val isZeroSizeSpecified =
            view.width == 0 || view.height == 0 || bufferSize.width == 0 || bufferSize.height == 0
        if (isZeroSizeSpecified) return Pair(1.0f, 1.0f)

        val sX = bufferSize.width.toFloat() / view.measuredWidth
        val sY = bufferSize.height.toFloat() / view.measuredHeight
        val fillScale = max(
            view.measuredWidth.toFloat() / bufferSize.width,
            view.measuredHeight.toFloat() / bufferSize.height
        )
        // Same 1000x500 view and 400x300 buffer: fill = max(2.5, 1.667) = 2.5, giving (1.0, 1.5).
        // The overflowing axis exceeds 1.
        return Pair(fillScale * sX, fillScale * sY)
    }

    /**
     * Returns the origin of the view when it is centered in the container
     */
    @JvmStatic
    fun getOriginOfCenteredView(container: View, view: View): Point {
        // Integer division truncates: a 1201-wide view in a 1000-wide container gives x = 100, so
        // the origin is -100 and the odd pixel is dropped.
        val x = ((view.width - container.width) / 2)
        val y = ((view.height - container.height) / 2)
        return Point(-x, -y)
    }

    /**
     * Returns the rotation degrees of the contents of the given view without taking into account
     * View rotation.
     */
    @JvmStatic
    fun getRotationDegrees(view: View): Int {
        val windowManager = view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return rotationDegreesFromSurfaceRotation(windowManager.defaultDisplay.rotation)
    }

    /** Returns the rotation degrees based on the given Surface.ROTATION_ value. */
    @JvmStatic
    fun rotationDegreesFromSurfaceRotation(rotationConstant: Int): Int {
        // Any value other than the four Surface.ROTATION_ constants throws
        // CameraTransformationException.
        return when (rotationConstant) {
            Surface.ROTATION_0 -> 0
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> throw CameraTransformationException("Unsupported surface rotation constant: $rotationConstant")
        }
    }

    /**
     * Indicates whether the display is in its natural orientation: portrait orientation for
     * wide screen devices (such as phones), or landscape for tablets
     */
    @JvmStatic
    fun isNaturalPortrait(context: Context, rotationDegrees: Int): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay

        val display = Point()
        defaultDisplay.getRealSize(display)

        val width = display.x
        val height = display.y

        // A 1080x2400 screen is true at 0 and at 90 degrees. A square screen counts as portrait
        // only at 90 or 270 degrees.
        return (((rotationDegrees == 0 || rotationDegrees == 180) && width < height)
                || ((rotationDegrees == 90 || rotationDegrees == 270) && width >= height))
    }
}
