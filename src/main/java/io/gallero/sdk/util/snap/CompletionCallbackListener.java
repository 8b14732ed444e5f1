package io.gallero.sdk.util.snap;

import android.media.MediaPlayer;

import kotlin.Unit;

import unnamed.g40;

/**
 * Resumes the given callback once the media player has finished playing.
 */
public final class CompletionCallbackListener implements MediaPlayer.OnCompletionListener {
    public final g40 callback;

    public CompletionCallbackListener(g40 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        g40 callback = this.callback;
        Unit unit = Unit.INSTANCE;
        // Runs on every completion and passes Unit to callback with a handler that discards any
        // throwable.
        callback.j(ThrowableNoopHandler.INSTANCE, unit);
    }
}
