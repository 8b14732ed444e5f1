package io.gallero.sdk.util.snap;

import kotlin.Unit;

import unnamed.ComposeLambda;

/**
 * Accepts a throwable and ignores it.
 */
public final class ThrowableIgnoreHandler implements ComposeLambda {
    public static final ThrowableIgnoreHandler INSTANCE = new ThrowableIgnoreHandler();

    @Override
    public final Object invoke(Object value) {
        Throwable throwable = (Throwable) value;
        // A null throwable fails here with NullPointerException; any other value is dropped.
        throwable.getClass();
        return Unit.INSTANCE;
    }
}
