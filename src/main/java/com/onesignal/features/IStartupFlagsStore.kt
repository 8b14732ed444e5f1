package com.onesignal.features

/**
 * Persisted APP_STARTUP allowlist store.
 */
internal interface IStartupFlagsStore {
    /**
     * Read the persisted allowlist of enabled APP_STARTUP flag strings:
     * `null` = absent; empty set = readable and no APP_STARTUP flags enabled.
     */
    fun read(): Set<String>?

    /** Persist the APP_STARTUP keys. */
    fun write(keys: Set<String>)
}
