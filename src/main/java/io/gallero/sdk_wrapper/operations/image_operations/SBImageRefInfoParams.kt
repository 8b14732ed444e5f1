/*
 * Wraps an image identifier string that is exposed as a lazily parsed UUID.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class SBImageRefInfoParams(private val uniqueId: String = "") {
    /**
     * Parsed once on first read and then cached; invalid text throws IllegalArgumentException at
     * that read.
     */
    val uniqueUUID: UUID by lazy { UUID.fromString(uniqueId) }
}
