package com.onesignal.features

/**
 * Diagnostic reason the remote feature fetch could not complete (invalid app_id/SDK version,
 * non-success HTTP, missing/invalid body).
 */
internal enum class RemoteFeatureFlagsUnavailableReason {
    INVALID_APP_ID,
    INVALID_SDK_VERSION,
    /**
     * Any HTTP status code is carried separately in the fetch outcome's statusCode.
     */
    NON_SUCCESS_HTTP,
    EMPTY_BODY,
    INVALID_JSON,
}
