/*
 * Coroutine body that forwards a Flutter snapshot request to SBBImageOperations.makeSnapshot. It
 * gives makeSnapshot a GalleroSDKPluginResultDelegate around the method result, so the operation
 * sends the reply itself.
 */
package io.gallero.sdk.flutter;

import io.flutter.plugin.common.MethodChannel;
import io.gallero.sdk.flutter.utils.GalleroSDKPluginResultDelegate;
import io.gallero.sdk_wrapper.barcode.operations.image_operations.SBBImageOperations;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MakeSnapshotLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MethodChannel.Result $result;

    public MakeSnapshotLambda(MethodChannel.Result result, Continuation continuation) {
        super(2, continuation);
        this.$result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MakeSnapshotLambda(this.$result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create copies the captured result into a fresh instance, whose body then runs once with
        // Unit and never suspends.
        return ((MakeSnapshotLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume is rethrown, so makeSnapshot is skipped in that case.
        ResultKt.throwOnFailure(obj);
        // Nothing here catches exceptions, so a throw from makeSnapshot leaves the coroutine
        // instead of reaching the Dart caller as an error.
        SBBImageOperations.makeSnapshot(new GalleroSDKPluginResultDelegate(this.$result));
        return Unit.INSTANCE;
    }
}
