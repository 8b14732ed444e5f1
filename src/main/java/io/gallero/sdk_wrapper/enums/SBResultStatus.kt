package io.gallero.sdk_wrapper.enums

import androidx.annotation.Keep

/**
 * @enum SBResultStatus
 * @description Status of the result.
 */

@Keep
internal enum class SBResultStatus {
    OK,
    CANCELED,
}
