/*
 * Pairs an image identifier with a target path string and save options; only the identifier is
 * converted, into a UUID.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import androidx.annotation.Keep
import io.gallero.sdk.image.SaveImageOptions
import java.util.UUID

@Keep
data class SBImageRefSaveImageParams(private val uniqueId: String = "", val path: String = "", val options: SaveImageOptions = SaveImageOptions()) {
    /**
     * Parsing is deferred until first read; malformed identifiers throw IllegalArgumentException
     * then, while path is never validated here.
     */
    val uniqueUUID: UUID by lazy { UUID.fromString(uniqueId) }
}
