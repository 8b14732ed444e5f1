/*
 * Wraps native image operations (rotate, flip, resize and rectangle crop) behind the
 * ImageManipulator interface, each returning a Result that carries an ImageRef. Instances come
 * only from create, because the constructor is private; create calls init before
 * startDisposingTimer. Every operation passes its matching external function to runDisposing, and
 * disposeNative is also implemented natively.
 */
package io.gallero.sdk.imagemanipulation

import android.graphics.RectF

import io.gallero.common.Result
import io.gallero.core.SelfDisposable
import io.gallero.sdk.image.ImageOrigin
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.image.ImageRotation

class GalleroSdkImageManipulator private constructor() : SelfDisposable(), ImageManipulator {

    override fun init(): Result<Unit> {
        return initNative()
    }

    @Synchronized
    override fun rotate(image: ImageRef, rotation: ImageRotation): Result<ImageRef> {
        return runDisposing { rotateNative(image, rotation) }
    }

    @Synchronized
    override fun flip(image: ImageRef, origin: ImageOrigin): Result<ImageRef> {
        return runDisposing { flipNative(image, origin) }
    }

    @Synchronized
    override fun resize(image: ImageRef, size: Int): Result<ImageRef> {
        return runDisposing { resizeNative(image, size) }
    }

    @Synchronized
    override fun cropRect(image: ImageRef, rect: RectF): Result<ImageRef> {
        return runDisposing { cropRectNative(image, rect) }
    }

    private external fun initNative(): Result<Unit>

    private external fun rotateNative(image: ImageRef, rotation: ImageRotation): Result<ImageRef>

    private external fun flipNative(image: ImageRef, origin: ImageOrigin): Result<ImageRef>

    private external fun resizeNative(image: ImageRef, size: Int): Result<ImageRef>

    private external fun cropRectNative(image: ImageRef, rect: RectF): Result<ImageRef>

    external override fun disposeNative()

    companion object {

        @JvmStatic
        fun create(): GalleroSdkImageManipulator {
            val manipulator = GalleroSdkImageManipulator()
            // getOrThrow runs before startDisposingTimer, so if it throws, the timer is never
            // started and no instance is returned.
            manipulator.init().getOrThrow()
            manipulator.startDisposingTimer()
            return manipulator
        }
    }
}
