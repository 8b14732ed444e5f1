/*
 * Wraps an image identifier string that is exposed as a lazily parsed UUID.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class SBImageRefSerializeParams(private val uniqueId: String = "") {
    /**
     * Parsed and cached on first access; an unparsable uniqueId throws at that access.
     */
    val uniqueUUID: UUID by lazy { UUID.fromString(uniqueId) }
}
