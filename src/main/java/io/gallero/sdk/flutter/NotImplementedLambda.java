package io.gallero.sdk.flutter;

import io.flutter.plugin.common.MethodChannel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import unnamed.fj0;
import unnamed.hy1;
import unnamed.l24;
import unnamed.pk1;

/**
 * Coroutine body that answers the Flutter call with the channel's standard "not implemented"
 * reply.
 */
public final class NotImplementedLambda extends l24 implements pk1 {
    public final MethodChannel.Result $result;

    public NotImplementedLambda(MethodChannel.Result result, Continuation continuation) {
        this.$result = result;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotImplementedLambda(this.$result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotImplementedLambda) create((fj0) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        hy1.getCOROUTINE_SUSPENDED();
        // A failed resume rethrows here, so in that case no reply is sent from this body.
        ResultKt.throwOnFailure(obj);
        this.$result.notImplemented();
        return Unit.INSTANCE;
    }
}
