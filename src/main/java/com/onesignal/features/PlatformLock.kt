package com.onesignal.features

/** Serializes feature-state and startup-flag operations. */
internal class PlatformLock {
    /**
     * Synchronizes on this instance. The monitor is reentrant, so nested withLock calls on the
     * same lock do not deadlock.
     */
    fun <T> withLock(block: () -> T): T = synchronized(this) { block() }
}
