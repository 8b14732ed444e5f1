/*
 * Bridges MediaPlayer completion to a coroutine. It stores the suspended caller's continuation and
 * resumes it with Unit when playback ends, so the coroutine continues only after the sound has
 * finished.
 */
package io.gallero.sdk.util.snap;

import android.media.MediaPlayer;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes the given callback once the media player has finished playing.
 */
public final class CompletionCallbackListener implements MediaPlayer.OnCompletionListener {
    public final CancellableContinuation<Unit> callback;

    public CompletionCallbackListener(CancellableContinuation<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        CancellableContinuation<Unit> callback = this.callback;
        Unit unit = Unit.INSTANCE;
        // The second argument is the cancellation handler, run if the continuation was already
        // cancelled; it ignores the throwable.
        callback.resume(unit, ThrowableNoopHandler.INSTANCE);
    }
}
