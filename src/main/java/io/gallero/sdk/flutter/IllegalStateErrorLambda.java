/*
 * Coroutine body that sends a captured Throwable back over a Flutter MethodChannel.Result as an
 * error and then logs it. invoke builds a fresh instance through create with the same result and
 * error, then runs invokeSuspend once with Unit; the body never suspends.
 */
package io.gallero.sdk.flutter;

import io.flutter.plugin.common.MethodChannel;
import io.gallero.sdk.util.log.LoggerProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IllegalStateErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Throwable $error;
    public final MethodChannel.Result $result;

    public IllegalStateErrorLambda(MethodChannel.Result result, Throwable th, Continuation continuation) {
        super(2, continuation);
        this.$result = result;
        this.$error = th;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IllegalStateErrorLambda(this.$result, this.$error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IllegalStateErrorLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, so no error reply is sent in that
        // case.
        ResultKt.throwOnFailure(obj);
        // The error code is fixed, so a NullPointerException, for example, is still reported as
        // "IllegalStateException". The reply goes out before logging, so a logger that throws
        // cannot stop it.
        this.$result.error("IllegalStateException", this.$error.getMessage(), null);
        LoggerProvider.getLogger().logException(this.$error);
        return Unit.INSTANCE;
    }
}
