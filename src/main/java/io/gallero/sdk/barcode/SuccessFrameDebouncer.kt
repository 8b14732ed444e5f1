/*
 * activate() makes shouldSkip() true for interval milliseconds from now, and reset() ends that
 * window early.
 */
package io.gallero.sdk.barcode

internal class SuccessFrameDebouncer(var interval: Long = 0) {

    private var skipTill = 0L

    fun activate() {
        skipTill = System.currentTimeMillis() + interval
    }

    fun reset() {
        skipTill = 0L
    }

    fun shouldSkip(): Boolean =
        System.currentTimeMillis() < skipTill
}
