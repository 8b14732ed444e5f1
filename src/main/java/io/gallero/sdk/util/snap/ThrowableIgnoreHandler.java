/*
 * Supplies a shared Kotlin function object that takes a Throwable and returns Unit without acting
 * on it, for places that require an error or cancellation callback.
 */
package io.gallero.sdk.util.snap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Accepts a throwable and ignores it.
 */
public final class ThrowableIgnoreHandler implements Function1<Throwable, Unit> {
    public static final ThrowableIgnoreHandler INSTANCE = new ThrowableIgnoreHandler();

    @Override
    public final Unit invoke(Throwable value) {
        Throwable throwable = (Throwable) value;
        // getClass() only makes a null argument throw NullPointerException; otherwise the
        // throwable is dropped.
        throwable.getClass();
        return Unit.INSTANCE;
    }
}
