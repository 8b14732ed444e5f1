package com.onesignal.common.threading

/**
 * A pool-selection outcome paired with the reason it was chosen, so every silent
 * default or suppressed failure is observable in the status dump.
 *
 * @property warn true for selections that indicate something went wrong (failed
 *   choice, unreadable cache, no application) as opposed to expected states.
 * @property failure the error behind an anomalous selection, when there was one.
 */
internal class PoolChoice(
    val pools: DispatcherPools,
    val detail: String,
    val warn: Boolean,
    val failure: Throwable? = null,
) {
    /**
     * Any pools type other than LazyDispatcherPools is reported as bootstrap.
     */
    val mode: String get() = if (pools is LazyDispatcherPools) "lazy" else "bootstrap"

    /**
     * For example, "off, no cache yet; pools=lazy".
     */
    val summary: String get() = "$detail; pools=$mode"
}
