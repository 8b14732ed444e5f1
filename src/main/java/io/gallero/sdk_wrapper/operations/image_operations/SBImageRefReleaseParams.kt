/*
 * Wraps an image identifier string that is exposed as a lazily parsed UUID.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class SBImageRefReleaseParams(private val uniqueId: String = "") {
    /**
     * UUID.fromString runs only when this is first read, so bad input surfaces there.
     */
    val uniqueUUID: UUID by lazy { UUID.fromString(uniqueId) }
}
