package com.onesignal.features

/**
 * HTTP access for fetching feature flags.
 */
internal interface IFeatureFlagsHttp {
    /**
     * Performs a GET for [relativePath].
     */
    suspend fun get(relativePath: String): FeatureFlagsHttpResponse
}
