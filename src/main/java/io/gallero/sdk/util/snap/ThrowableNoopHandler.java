/*
 * Supplies the shared handler that CompletionCallbackListener passes when resuming its
 * continuation; it takes a Throwable and returns Unit without acting on it.
 */
package io.gallero.sdk.util.snap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Accepts a throwable and does nothing with it.
 */
public final class ThrowableNoopHandler implements Function1<Throwable, Unit> {
    public static final ThrowableNoopHandler INSTANCE = new ThrowableNoopHandler();

    @Override
    public final Unit invoke(Throwable value) {
        Throwable throwable = (Throwable) value;
        // getClass() only makes a null argument throw NullPointerException; otherwise the
        // throwable is dropped.
        throwable.getClass();
        return Unit.INSTANCE;
    }
}
