package io.gallero.sdk.util.snap;

import kotlin.Unit;

import unnamed.ComposeLambda;

/**
 * Accepts a throwable and does nothing with it.
 */
public final class ThrowableNoopHandler implements ComposeLambda {
    public static final ThrowableNoopHandler INSTANCE = new ThrowableNoopHandler();

    @Override
    public final Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        // Throws NullPointerException on null; otherwise the throwable is discarded unchanged.
        throwable.getClass();
        return Unit.INSTANCE;
    }
}
