/*
 * Wraps an image identifier string that is exposed as a lazily parsed UUID.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class SBImageRefHibernateParams(private val uniqueId: String = "") {
    /**
     * A malformed uniqueId throws IllegalArgumentException on first access, not at construction,
     * and a failed parse is retried on the next read.
     */
    val uniqueUUID: UUID by lazy { UUID.fromString(uniqueId) }
}
