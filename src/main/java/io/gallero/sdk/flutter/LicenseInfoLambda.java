/*
 * Coroutine body that answers a Flutter license-info request by passing the method result, wrapped
 * in a GalleroSDKPluginResultDelegate, to SBBLicenseOperations.getLicenseInfo, which then sends
 * the reply.
 */
package io.gallero.sdk.flutter;

import io.flutter.plugin.common.MethodChannel;
import io.gallero.sdk.flutter.utils.GalleroSDKPluginResultDelegate;
import io.gallero.sdk_wrapper.barcode.operations.license.SBBLicenseOperations;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LicenseInfoLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MethodChannel.Result $result;

    public LicenseInfoLambda(MethodChannel.Result result, Continuation continuation) {
        super(2, continuation);
        this.$result = result;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LicenseInfoLambda(this.$result, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation gets a new instance through create with the same result, then runs the
        // body once with Unit.
        return ((LicenseInfoLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // There is no try block here, so an exception thrown by getLicenseInfo propagates out of
        // the coroutine instead of becoming an error reply, unlike the SDK init handler.
        SBBLicenseOperations.getLicenseInfo(new GalleroSDKPluginResultDelegate(this.$result));
        return Unit.INSTANCE;
    }
}
