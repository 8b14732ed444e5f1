@file:JvmName("StartupFlagsKt")

package com.onesignal.features

/**
 * The APP_STARTUP keys present in [remoteKeys] after canonicalization. Used by the latch's
 * read and mirror paths.
 */
internal fun appStartupKeysIn(remoteKeys: Collection<String>): Set<String> {
    // Canonicalizing first collapses duplicates and spelling variants. Unknown keys and
    // non-APP_STARTUP keys are dropped.
    val canonicalRemoteKeys = remoteKeys.mapTo(mutableSetOf()) { canonicalizeFeatureFlagId(it) }
    return FeatureFlag.entries
        .filter { it.activationMode == FeatureActivationMode.APP_STARTUP && it.key in canonicalRemoteKeys }
        .mapTo(mutableSetOf()) { it.key }
}
