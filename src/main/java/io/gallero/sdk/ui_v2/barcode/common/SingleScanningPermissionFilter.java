/*
 * Suspend lambda that gates a step on a granted flag. A false flag always yields
 * SingleScanningStep.PermissionDenied.INSTANCE, and a true flag returns the given step unchanged.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class SingleScanningPermissionFilter extends SuspendLambda implements Function3 {
    public boolean granted;
    public SingleScanningStep step;

    @Override
    public final Object invoke(Object p1, Object p2, Object $completion) {
        SingleScanningPermissionFilter filter = new SingleScanningPermissionFilter(3, (Continuation) $completion);
        filter.granted = ((Boolean) p1).booleanValue();
        filter.step = (SingleScanningStep) p2;
        return filter.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(arg0);
        boolean granted = this.granted;
        SingleScanningStep step = this.step;
        // For example, (false, LoadingData) yields PermissionDenied and (true, LoadingData) yields
        // LoadingData. A null step with granted true passes through as null.
        return !granted ? SingleScanningStep.PermissionDenied.INSTANCE : step;
    }

    public SingleScanningPermissionFilter(int arity, Continuation $completion) {
        super(arity, $completion);
    }
}
