/*
 * Runs one of two static AudioSource helpers on a stored source and flag, picked by the mode fixed
 * at construction: mode 0 calls d, and every other mode calls j.
 */
package unnamed;

import androidx.camera.video.internal.audio.AudioSource;

public final class AudioSourceRunnable implements Runnable {
    public final int mode;
    public final AudioSource source;
    public final boolean enabled;

    public AudioSourceRunnable(AudioSource source, boolean enabled, int mode) {
        this.mode = mode;
        this.source = source;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean enabled = this.enabled;
        AudioSource source = this.source;
        switch (mode) {
            case 0:
                AudioSource.d(source, enabled);
                break;
            // Any mode other than 0 lands here, negative values included.
            default:
                AudioSource.j(source, enabled);
        }
    }
}
