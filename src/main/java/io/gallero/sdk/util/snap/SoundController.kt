package io.gallero.sdk.util.snap

import android.net.Uri

/**
 * Plays the bleep and the vibration when something is scanned or snapped.
 */
interface SoundController {

    fun setBleepEnabled(enable: Boolean)

    fun setVibrationEnabled(enable: Boolean)

    /**
     * Sets the bleep sound from the app's raw resources.
     */
    fun setBleepResId(resId: Int)

    /**
     * Sets the bleep sound from a file Uri.
     */
    fun setBleepUri(uri: Uri)

    fun setUp()

    /**
     * Plays the bleep and the vibration, as enabled, and returns when the bleep has finished.
     */
    suspend fun playBleepSound()

    fun release()
}
