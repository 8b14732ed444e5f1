/*
 * Coroutine body that sets the view model's step state to a SingleScanningStep.Error wrapping the
 * given failure. create copies viewModel and failure into a fresh instance for each start. invoke
 * runs that instance immediately, and invokeSuspend finishes without suspending.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import io.gallero.common.Result;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import unnamed.StateHolder2;
import unnamed.StateHolderImpl;

public final class SingleScanningErrorEmitter extends SuspendLambda implements Function2 {
    public final SingleScanningUseCaseViewModel viewModel;
    public final Result.Failure failure;

    public SingleScanningErrorEmitter(SingleScanningUseCaseViewModel viewModel, Result.Failure failure, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
        this.failure = failure;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The value argument (the scope) is dropped; only viewModel and failure carry over.
        return new SingleScanningErrorEmitter(this.viewModel, this.failure, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object $completion) {
        return ((SingleScanningErrorEmitter) create((CoroutineScope) p1, (Continuation) $completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(arg0);
        // steps must be a StateHolderImpl, or the cast below throws ClassCastException.
        StateHolder2 steps = viewModel.steps;
        SingleScanningStep.Error error = new SingleScanningStep.Error(failure);
        StateHolderImpl stepsImpl = (StateHolderImpl) steps;
        // updateState gets null first and the new Error step second. Every run of one instance
        // wraps the same failure object.
        stepsImpl.updateState(null, error);
        return Unit.INSTANCE;
    }
}
