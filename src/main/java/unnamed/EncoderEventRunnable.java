/*
 * Runnable that reports one encoder state change to an EncoderCallback, chosen by the kind given
 * at construction.
 */
package unnamed;

import androidx.camera.video.internal.encoder.EncoderCallback;

public final class EncoderEventRunnable implements Runnable {
    public final int kind;
    public final EncoderCallback callback;

    public EncoderEventRunnable(EncoderCallback callback, int i) {
        this.kind = i;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        EncoderCallback encoderCallback = this.callback;
        // Kind 0 reports stop and 1 reports start; any other value, not just 2, reports paused.
        switch (i) {
            case 0:
                encoderCallback.onEncodeStop();
                return;
            case 1:
                encoderCallback.onEncodeStart();
                return;
            default:
                encoderCallback.onEncodePaused();
                return;
        }
    }
}
