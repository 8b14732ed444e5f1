package com.onesignal.features

/**
 * Holds the runtime state of each [FeatureFlag].
 *
 * [FeatureActivationMode.IMMEDIATE] flags follow the remote keys plus local overrides on every refresh.
 * [FeatureActivationMode.APP_STARTUP] flags are decided on their first apply: from the latched startup
 * keys and local overrides, or from the remote keys and local overrides when no startup keys are
 * latched. Later refreshes keep their current value, and any difference from the remote state is
 * reported as a [DeferredFeatureActivation].
 *
 * [enabledFeatureKeys], [isEnabled], [refresh], and [refreshAtStartup] exchange canonical
 * identifiers (see [FeatureFlag.key]).
 *
 * **Thread safety:** All public read and refresh APIs serialize on an internal lock around the
 * feature-state storage.
 */
internal class FeatureManager {
    private val lock = PlatformLock()

    /**
     * Replaced whole at the end of each refresh; a flag with no entry reads as disabled.
     */
    private var featureStates: Map<FeatureFlag, Boolean> = emptyMap()

    /**
     * Keys of all flags whose runtime state is currently enabled.
     */
    fun enabledFeatureKeys(): List<String> =
        lock.withLock {
            // Keys come out in FeatureFlag.entries order, not in the order the remote sent them.
            FeatureFlag.entries.mapNotNull { flag ->
                if (featureStates[flag] == true) flag.key else null
            }
        }

    fun isEnabled(feature: FeatureFlag): Boolean =
        lock.withLock {
            featureStates[feature] ?: false
        }

    /**
     * Set by every refresh, so applyAppStartupFlags forces a first apply only on this instance's
     * first refresh.
     */
    private var hasCompletedFirstRefresh: Boolean = false

    /**
     * Null until the first refreshAtStartup; after that it is never cleared or replaced.
     */
    private var startupKeys: Set<String>? = null

    private fun refreshLocked(
        remoteKeys: List<String>,
        applyAppStartupFlags: Boolean,
        localOverrides: List<String>,
        latchFromSnapshot: Boolean = false,
    ): List<DeferredFeatureActivation> {
        // Canonicalized so that raw remote and override ids compare equal to FeatureFlag.key.
        val overrides = localOverrides.mapTo(mutableSetOf()) { canonicalizeFeatureFlagId(it) }
        val cache = remoteKeys.mapTo(mutableSetOf()) { canonicalizeFeatureFlagId(it) }
        // Local overrides count as enabled alongside the remote keys.
        val effectiveOverrides = overrides
        val effectiveRemoteNow = cache + effectiveOverrides

        val startup = startupKeys

        // The new states go into a copy that is published only after every flag has been decided.
        val runtimeStates = featureStates.toMutableMap()
        val deferredActivations = mutableListOf<DeferredFeatureActivation>()

        FeatureFlag.entries.forEach { flag ->
            val remoteNow = flag.isEnabledIn(effectiveRemoteNow)

            when (flag.activationMode) {
                FeatureActivationMode.IMMEDIATE -> {
                    // Immediate flags follow remote/override eligibility.
                    runtimeStates[flag] = remoteNow
                }

                FeatureActivationMode.APP_STARTUP -> {
                    // First apply uses startup eligibility: a local override or the latched
                    // startup allowlist; without a latched allowlist, remote/override eligibility.
                    val firstApplyThisLaunch =
                        latchFromSnapshot ||
                            !runtimeStates.containsKey(flag) ||
                            (applyAppStartupFlags && !hasCompletedFirstRefresh)

                    val nextRuntime =
                        when {
                            // A flag with no stored state is first-applied even on a later
                            // refresh.
                            firstApplyThisLaunch -> {
                                val allowlist = startup
                                if (allowlist != null) {
                                    // Example: allowlist {a}, overrides {b}, remote {b, c}. Then a
                                    // is on, b is on, and c stays off. c is reported as deferred
                                    // with expectedRemote true and activeNow false.
                                    flag.key in allowlist || flag.key in effectiveOverrides
                                } else {
                                    remoteNow
                                }
                            }
                            else -> {
                                // Later applies keep the current value; a differing remote state
                                // is reported as deferred.
                                runtimeStates[flag] ?: false
                            }
                        }
                    runtimeStates[flag] = nextRuntime

                    // Only APP_STARTUP flags can produce deferred entries, because IMMEDIATE flags
                    // always equal remoteNow.
                    if (nextRuntime != remoteNow) {
                        deferredActivations +=
                            DeferredFeatureActivation(
                                featureKey = flag.key,
                                expectedRemote = remoteNow,
                                activeNow = nextRuntime,
                            )
                    }
                }

                else -> {}
            }
        }

        featureStates = runtimeStates
        hasCompletedFirstRefresh = true
        return deferredActivations
    }

    fun refresh(
        remoteKeys: List<String>,
        applyAppStartupFlags: Boolean,
        localOverrides: List<String>,
    ): List<DeferredFeatureActivation> =
        lock.withLock {
            refreshLocked(remoteKeys, applyAppStartupFlags, localOverrides)
        }

    /**
     * Startup-shaped refresh. The first call latches [startup]'s keys as the startup allowlist and
     * applies them to [FeatureActivationMode.APP_STARTUP] flags; later calls keep the latched keys.
     */
    fun refreshAtStartup(
        remoteKeys: List<String>,
        startup: StartupFlags,
        localOverrides: List<String>,
    ): List<DeferredFeatureActivation> =
        lock.withLock {
            // Only the first call latches. Later calls pass latchFromSnapshot = false, so after
            // the first refresh they keep the current APP_STARTUP values.
            val snapshotBacked = startupKeys == null
            if (snapshotBacked) startupKeys = startup.keys
            refreshLocked(remoteKeys, applyAppStartupFlags = true, localOverrides = localOverrides, latchFromSnapshot = snapshotBacked)
        }

    fun refresh(
        remoteKeys: List<String>,
        applyAppStartupFlags: Boolean,
    ): List<DeferredFeatureActivation> = refresh(remoteKeys, applyAppStartupFlags, emptyList())

    fun refreshAtStartup(
        remoteKeys: List<String>,
        startup: StartupFlags,
    ): List<DeferredFeatureActivation> = refreshAtStartup(remoteKeys, startup, emptyList())
}
