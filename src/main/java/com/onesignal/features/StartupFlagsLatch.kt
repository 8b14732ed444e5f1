package com.onesignal.features

import java.util.concurrent.CancellationException

/**
 * Process-scoped startup-flag latch. The first [snapshot] call reads the persisted allowlist
 * ([read]) and memoizes it; every later call gets that exact instance.
 */
internal class StartupFlagsLatch {
    private val lock = PlatformLock()
    /**
     * A separate lock, so store writes in mirror never block snapshot callers.
     */
    private val mirrorLock = PlatformLock()
    private var snapshot: StartupFlags? = null

    /**
     * Read the store under an explicit provenance: `NO_STORE` without a store, `UNREADABLE` when
     * reading throws, `MISSING` when nothing is stored, otherwise `STORE`.
     */
    private fun read(store: IStartupFlagsStore?): StartupFlags {
        if (store == null) {
            return StartupFlags(StartupFlagsSource.NO_STORE, emptySet())
        }
        val keys =
            try {
                store.read()
            } catch (t: Throwable) {
                // Cancellation is rethrown rather than reported as an UNREADABLE source.
                if (t is CancellationException) throw t

                return StartupFlags(StartupFlagsSource.UNREADABLE, emptySet())
            }
        if (keys == null) {
            return StartupFlags(StartupFlagsSource.MISSING, emptySet())
        }
        // Stored entries that are not APP_STARTUP flags are filtered out of the latched allowlist.
        return StartupFlags(StartupFlagsSource.STORE, appStartupKeysIn(keys))
    }

    /**
     * Writes the APP_STARTUP keys of [currentKeys] to [store] unless the stored set already
     * matches; an unreadable store counts as not matching. Returns whether the store was written.
     */
    fun mirror(
        store: IStartupFlagsStore,
        currentKeys: () -> Collection<String>,
    ): Boolean =
        mirrorLock.withLock {
            // The supplier runs under mirrorLock, so concurrent mirror calls compute and write one
            // after another.
            val keys = currentKeys()

            val resolved = appStartupKeysIn(keys)

            val persisted =
                try {
                    store.read()
                } catch (t: Throwable) {
                    // A cancellation propagates here too; any other read failure is treated as
                    // nothing stored.
                    if (t is CancellationException) throw t

                    null
                }
            // Set equality ignores order. A null result (missing or unreadable) never equals
            // resolved, so a write follows.
            if (persisted == resolved) return@withLock false

            store.write(resolved)
            true
        }

    fun mirror(
        store: IStartupFlagsStore,
        remoteKeys: Collection<String>,
    ): Boolean = mirror(store) { remoteKeys }

    /**
     * Return the latched snapshot. [store] is resolved only when no snapshot has been memoized yet.
     */
    fun snapshot(store: () -> IStartupFlagsStore?): StartupFlags =
        lock.withLock { snapshot ?: read(store()).also { snapshot = it } }
}
