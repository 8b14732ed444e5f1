/*
 * Holds an image reference id that is parsed into a UUID on first access.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import androidx.annotation.Keep
import java.util.UUID

@Keep
data class SBImageRefClearParams(private val uniqueId: String = "") {
    val uniqueUUID by lazy {
        UUID.fromString(uniqueId)
    }
}
