package com.onesignal.features

/**
 * Provenance-tagged APP_STARTUP allowlist for a launch latch.
 */
internal class StartupFlags(
    val source: StartupFlagsSource,
    keys: Set<String>,
) {
    /** Canonicalized stored keys; empty unless [source] is `STORE`. */
    val keys: Set<String> = if (source == StartupFlagsSource.STORE) keys.mapTo(mutableSetOf()) { canonicalizeFeatureFlagId(it) } else emptySet()

    /**
     * False for every non-APP_STARTUP flag. It is also false for any source other than STORE,
     * whose keys are empty.
     */
    fun isEnabled(flag: FeatureFlag): Boolean =
        flag.activationMode == FeatureActivationMode.APP_STARTUP && flag.key in keys
}
