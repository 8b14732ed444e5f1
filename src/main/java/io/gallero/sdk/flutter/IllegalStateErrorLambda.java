package io.gallero.sdk.flutter;

import io.flutter.plugin.common.MethodChannel;
import io.gallero.sdk.util.log.LoggerProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import unnamed.fj0;
import unnamed.hy1;
import unnamed.l24;
import unnamed.pk1;

/**
 * Reports $error to Flutter with the fixed code "IllegalStateException", whatever the throwable's
 * real class is; the message may be null.
 */
public final class IllegalStateErrorLambda extends l24 implements pk1 {
    public final Throwable $error;
    public final MethodChannel.Result $result;

    public IllegalStateErrorLambda(MethodChannel.Result result, Throwable th, Continuation continuation) {
        this.$result = result;
        this.$error = th;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new IllegalStateErrorLambda(this.$result, this.$error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IllegalStateErrorLambda) create((fj0) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hy1.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The reply is sent before logging, so a failing logger cannot leave the Flutter call
        // unanswered.
        this.$result.error("IllegalStateException", this.$error.getMessage(), null);
        LoggerProvider.getLogger().logException(this.$error);
        return Unit.INSTANCE;
    }
}
