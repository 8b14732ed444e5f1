package io.gallero.sdk.imagemanipulation

import android.graphics.RectF
import io.gallero.common.Result
import io.gallero.sdk.image.ImageOrigin
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.image.ImageRotation

/**
 * Image manipulations. Each returns a new image and leaves the given one unchanged.
 */
interface ImageManipulator {

    fun rotate(image: ImageRef, rotation: ImageRotation): Result<ImageRef>

    fun flip(image: ImageRef, origin: ImageOrigin): Result<ImageRef>

    fun resize(image: ImageRef, size: Int): Result<ImageRef>

    fun cropRect(image: ImageRef, rect: RectF): Result<ImageRef>
}
