/*
 * Represents a remote feature flag fetch as either a success carrying a parsed result, or
 * unavailability carrying a reason, an optional HTTP status and an optional body snippet. The
 * constructor is private, so instances come only from success or unavailable; as a result,
 * isSuccess being true always goes with a non-null result and a null reason.
 */
package com.onesignal.features

/**
 * Result of a remote feature flags fetch: either a parsed [RemoteFeatureFlagsResult]
 * or unavailability. [isSuccess] is true only for [success].
 */
internal class RemoteFeatureFlagsFetchOutcome private constructor(
    val isSuccess: Boolean,
    val result: RemoteFeatureFlagsResult?,
    val reason: RemoteFeatureFlagsUnavailableReason?,
    val statusCode: Int?,
    val bodySnippet: String?,
) {
    val isUnavailable: Boolean
        get() = !isSuccess

    /**
     * False when no status code was recorded, which is always the case for success; otherwise the
     * result comes from isHttpClientErrorStatus.
     */
    val isClientError: Boolean
        get() = statusCode?.let { isHttpClientErrorStatus(it) } ?: false

    companion object {
        fun success(result: RemoteFeatureFlagsResult): RemoteFeatureFlagsFetchOutcome =
            RemoteFeatureFlagsFetchOutcome(isSuccess = true, result = result, reason = null, statusCode = null, bodySnippet = null)

        fun unavailable(
            reason: RemoteFeatureFlagsUnavailableReason,
            statusCode: Int? = null,
            bodySnippet: String? = null,
        ): RemoteFeatureFlagsFetchOutcome =
            RemoteFeatureFlagsFetchOutcome(
                isSuccess = false,
                result = null,
                reason = reason,
                statusCode = statusCode,
                bodySnippet = bodySnippet,
            )
    }
}
