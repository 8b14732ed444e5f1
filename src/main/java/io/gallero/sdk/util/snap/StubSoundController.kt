/*
 * A SoundController whose every method does nothing, so callers run without sound or vibration,
 * and playBleepSound returns at once without suspending.
 */
package io.gallero.sdk.util.snap

import android.net.Uri

internal class StubSoundController : SoundController {
    override fun setBleepEnabled(enable: Boolean) {
        // NOP
    }

    override fun setVibrationEnabled(enable: Boolean) {
        // NOP
    }

    override fun setBleepResId(resId: Int) {
        // NOP
    }

    override fun setBleepUri(uri: Uri) {
        // NOP
    }

    override fun setUp() {
        // NOP
    }

    override suspend fun playBleepSound() {
        // NOP
    }

    override fun release() {
        // NOP
    }
}
