/*
 * Resolves an image argument into an ImageRef by trying a serialized id first, then a file URI,
 * then a base64 buffer. It throws a decoding error when all three are blank. The ref is built
 * lazily on the first read of imageRef and is then cached.
 */
package io.gallero.sdk_wrapper.arguments

import androidx.annotation.Keep
import io.gallero.sdk.common.ByteArrayJson
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.extensions.toImageRef
import io.gallero.sdk_wrapper.extensions.toValidUri

@Keep
class SBImageInput(
    private val imageFileUri: String = "",
    private val uniqueId: String = "",
    private val buffer: String = ""
) {

    /**
     * Transient on the delegate keeps the cached ref out of serialization, so only the three
     * source strings are serialized.
     */
    @delegate:Transient
    private val imageRefInstance by lazy { createImageRef(this) }
    val imageRef: ImageRef get() = imageRefInstance

    companion object {
        private fun createImageRef(imageInput: SBImageInput): ImageRef {
            if (!imageInput.uniqueId.isBlank()) {
                return ImageRef.deserialize(imageInput.uniqueId)
            }

            if (!imageInput.imageFileUri.isBlank()) {
                return imageInput.imageFileUri.toValidUri().toImageRef()
            }

            if (!imageInput.buffer.isBlank()) {
                val data = ByteArrayJson.fromBase64(imageInput.buffer)
                val imageRef = ImageRef.fromEncodedBuffer(data)

                return imageRef
            }

            throw SBWrapperError.DecodingError("image from source")
        }
    }
}
