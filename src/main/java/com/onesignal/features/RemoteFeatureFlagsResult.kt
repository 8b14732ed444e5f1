/*
 * Holds the parsed fetch payload: the enabled flag keys and an optional metadata JSON string.
 * EMPTY has neither.
 */
package com.onesignal.features

internal data class RemoteFeatureFlagsResult(
    val enabledKeys: List<String>,
    val metadataJson: String?,
) {
    companion object {
        val EMPTY = RemoteFeatureFlagsResult(emptyList(), null)
    }
}
