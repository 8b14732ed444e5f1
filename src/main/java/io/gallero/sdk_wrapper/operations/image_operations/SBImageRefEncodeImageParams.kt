/*
 * Pairs an image reference id with encoding options. The id becomes a UUID lazily, on first
 * access.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import androidx.annotation.Keep
import io.gallero.sdk.image.EncodeImageOptions
import java.util.UUID

@Keep
data class SBImageRefEncodeImageParams(private val uniqueId: String = "", val options: EncodeImageOptions = EncodeImageOptions()) {
    val uniqueUUID by lazy {
        UUID.fromString(uniqueId)
    }
}
