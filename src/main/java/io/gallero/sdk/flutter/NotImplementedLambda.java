/*
 * Coroutine body that answers a Flutter method call with notImplemented on its
 * MethodChannel.Result, which tells the Dart side that the method has no handler.
 */
package io.gallero.sdk.flutter;

import io.flutter.plugin.common.MethodChannel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NotImplementedLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MethodChannel.Result $result;

    public NotImplementedLambda(MethodChannel.Result result, Continuation continuation) {
        super(2, continuation);
        this.$result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NotImplementedLambda(this.$result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance through create carrying the same result, then runs the body once;
        // the body never suspends.
        return ((NotImplementedLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // This sends the call's only reply, so the same result must not already have been answered
        // elsewhere, because a MethodChannel.Result takes one reply.
        this.$result.notImplemented();
        return Unit.INSTANCE;
    }
}
