package com.onesignal.common.threading

import com.onesignal.core.internal.features.FeatureManager
import com.onesignal.features.FeatureFlag
import com.onesignal.features.StartupFlagsSource

/**
 * Chooses bootstrap vs lazy dispatcher pools from the cached startup flags.
 *
 * Defaults to lazy mode unless the cached flag enables bootstrap. The outcome always
 * carries the reason it was chosen ([PoolChoice]); when the choice itself fails it
 * still recovers with lazy pools, but with an annotated choice instead of a silent default.
 */
internal fun choosePools(
    /** Test seam — when non-null skips startup-flag resolution. */
    override: Boolean?,
    /** Application context provider, passed lazily into [FeatureManager.startupFlags]. */
    context: () -> Any?,
): PoolChoice {
    try {
        DispatcherTestHooks.beforePoolChoice?.invoke()
        // true selects bootstrap pools and false selects lazy pools, with no flag lookup and no
        // warning.
        if (override != null) return PoolChoice(poolsFor(override), "test", warn = false)
        val flags = FeatureManager.startupFlags(context)
        val bootstrap = flags.isEnabled(FeatureFlag.SDK_DISPATCHER_BOOTSTRAP)
        val detail =
            when (flags.source) {
                // As an expression, this when must cover every source value, so adding a source
                // forces a detail string here.
                StartupFlagsSource.STORE -> if (bootstrap) "on" else "off, flag not in cache"
                StartupFlagsSource.MISSING -> "off, no cache yet"
                StartupFlagsSource.UNREADABLE -> "off, cache unreadable"
                StartupFlagsSource.NO_STORE -> "off, no application"
            }
        // The no-store and unreadable-cache outcomes are anomalies worth surfacing.
        val warn =
            flags.source == StartupFlagsSource.NO_STORE ||
                flags.source == StartupFlagsSource.UNREADABLE
        // STORE and MISSING are expected states and are not warned.
        return PoolChoice(poolsFor(bootstrap), detail, warn)
    } catch (t: Throwable) {
        // A failed choice must never wedge the instance: fall back to lazy pools, but say why.
        return PoolChoice(LazyDispatcherPools(), "off, choice failed", warn = true, failure = t)
    }
}

private fun poolsFor(bootstrap: Boolean): DispatcherPools =
    if (bootstrap) BootstrapDispatcherPools() else LazyDispatcherPools()
