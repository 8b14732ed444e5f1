package io.gallero.sdk.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Rect
import android.util.Log
import android.util.Rational
import android.util.Size
import androidx.core.util.component1
import androidx.core.util.component2
import io.gallero.sdk.exceptions.camera.CodecFailedException
import io.gallero.sdk.image.ImageRotation
import java.io.ByteArrayOutputStream
import java.io.IOException

object ImageUtils {

    private const val TAG = "ImageUtils"

    @JvmStatic
    fun computeCropRectFromAspectRatio(sourceSize: Size, aspectRatio: Rational): Rect? {
        if (!isAspectRatioValid(aspectRatio)) {
            Log.w(TAG, "Invalid view ratio.")
            return null
        }
        // Destructuring Size relies on the androidx component1/component2 imports; both are
        // reassigned below for the cropped side.
        var (width, height) = sourceSize
        val widthF = width.toFloat()
        val heightF = height.toFloat()
        val num = aspectRatio.numerator
        val denom = aspectRatio.denominator
        val viewRatio = aspectRatio.toFloat()
        val frameRatio = widthF / heightF
        var top = 0
        var left = 0
        // A wider target ratio keeps the full width and trims rows; otherwise it keeps the full
        // height and trims columns.
        if (viewRatio > frameRatio) {
            // Compute the rectangle cropped horizontally (top and bottom)
            val scaledHeight = Math.round(widthF / num * denom)
            top = (height - scaledHeight) / 2
            height = scaledHeight
        } else {
            // Compute the rectangle cropped vertically (left and right)
            val scaledWidth = Math.round(heightF / denom * num)
            left = (width - scaledWidth) / 2
            width = scaledWidth
        }
        return Rect(left, top, left + width, top + height)
    }

    @JvmStatic
    @Throws(CodecFailedException::class)
    fun cropByteArray(data: ByteArray, cropRect: Rect?): ByteArray {
        // A null rect means no crop, so the input bytes are returned unchanged.
        if (cropRect == null) {
            PolygonHelper.getFullPolygonCcw()
            return data
        }

        var origBitmap: Bitmap? = null

        try {
            val decoder = BitmapRegionDecoder.newInstance(data, 0, data.size, false)
            // decodeRegion rejects a rect outside the image with IllegalArgumentException, which
            // is rethrown as DECODE_FAILED below.
            try {
                origBitmap = decoder.decodeRegion(cropRect, BitmapFactory.Options())
            } finally {
                decoder.recycle()
            }
        } catch (e: IllegalArgumentException) {
            throw CodecFailedException(
                "Decode byte array failed with illegal argument." + e.message,
                CodecFailedException.FailureType.DECODE_FAILED
            )
        } catch (e: IOException) {
            throw CodecFailedException("Decode byte array failed.", CodecFailedException.FailureType.DECODE_FAILED)
        }

        if (origBitmap == null) {
            throw CodecFailedException("Decode byte array failed.", CodecFailedException.FailureType.DECODE_FAILED)
        }

        val outputStream = ByteArrayOutputStream()
        // Output is always JPEG at quality 100, whatever format the input was.
        val compressSuccess = origBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        if (!compressSuccess) {
            throw CodecFailedException("Encode bitmap failed.", CodecFailedException.FailureType.ENCODE_FAILED)
        }

        origBitmap.recycle()
        return outputStream.toByteArray()
    }

    /**
     * Also false when the ratio would leave sourceSize unchanged, so callers can skip the crop.
     */
    fun isAspectRatioValid(sourceSize: Size, aspectRatio: Rational?): Boolean {
        return aspectRatio != null
                && aspectRatio.toFloat() > 0
                && isCropAspectRatioHasEffect(sourceSize, aspectRatio)
                && !aspectRatio.isNaN()
    }

    fun isAspectRatioValid(aspectRatio: Rational?): Boolean {
        return aspectRatio != null
                && aspectRatio.toFloat() > 0
                && !aspectRatio.isNaN()
    }

    /**
     * Checks for valid aspect ratio used to compute crop rect. This check helps to avoid
     * unnecessary crop operation image byte array. If aspect ratio cannot be used to compute the
     * crop rect. e.g. aspect ratio specified is very close to original, then the crop rect
     * should be null to avoid imaging processing overhead.
     */
    private fun isCropAspectRatioHasEffect(sourceSize: Size, viewAspectRatio: Rational): Boolean {
        val (width, height) = sourceSize
        val num = viewAspectRatio.numerator
        val denom = viewAspectRatio.denominator
        val snapRatioNum = num.toFloat()
        val snapRatioDenom = denom.toFloat()

        // Compute cropped height from current width. If aspect ratio has effect on width, then the
        // height will be scaled height. In that case using expected crop rect will always be better
        // than using the source image byte array without cropping.
        val scaledHeight = Math.round(width / snapRatioNum * snapRatioDenom)

        // Compute cropped width from current height. If the computed value does not change from
        // the original value, then the aspect ratio does not have effect.
        val scaledWidth = Math.round(height / snapRatioDenom * snapRatioNum)
        // Example: 4000x3000 at 4:3 gives scaledHeight 3000 and scaledWidth 4000, so false and no
        // crop.
        return height != scaledHeight || width != scaledWidth
    }

    @JvmStatic
    fun Int.toImageRotation(): ImageRotation? = when (this) {
        0 -> ImageRotation.NONE
        90 -> ImageRotation.CLOCKWISE_90
        180 -> ImageRotation.CLOCKWISE_180
        270 -> ImageRotation.COUNTERCLOCKWISE_90
        else -> {
            Log.e(TAG, "Unsupported rotation: $this")
            null
        }
    }
}
