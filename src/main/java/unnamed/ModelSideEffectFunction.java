/*
 * Coroutine body that, once run in a CoroutineScope, starts two collections of the view model's
 * SharedFlows: results go to onResultAction and close events go to onCloseAction. The
 * suspend-lambda protocol drives it: invoke calls create to get a fresh copy bound to the scope,
 * then runs invokeSuspend on that copy. The body only launches the collections and returns Unit at
 * once, so the work continues in the scope after it finishes.
 */
package unnamed;

import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.SharedFlow;

/**
 * A coroutine function that collects flows from [viewModel] to run actions.
 */
public final class ModelSideEffectFunction extends SuspendLambda implements Function2 {

    public final BaseBarcodeViewModel viewModel;
    public final Function1 onResultAction;
    public final Function1 onCloseAction;
    /**
     * Receiver scope, set by create. invokeSuspend casts it to CoroutineScope, so an instance must
     * come from create before it runs.
     */
    public Object scope;

    public ModelSideEffectFunction(BaseBarcodeViewModel viewModel, Function1 onResultAction,
                                   Function1 onCloseAction, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.onResultAction = onResultAction;
        this.onCloseAction = onCloseAction;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function1 scanResultAction = onResultAction;
        Function1 closeResultAction = onCloseAction;
        ModelSideEffectFunction modelSideEffectFunction = new ModelSideEffectFunction(viewModel, scanResultAction, closeResultAction, continuation);
        modelSideEffectFunction.scope = value;
        return modelSideEffectFunction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ModelSideEffectFunction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resumed value is a failure, before either collection is launched.
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SharedFlow flow = viewModel.getResultFlow();
        ScanResultSuspendLambda scanResultSuspendLambda = new ScanResultSuspendLambda(onResultAction, null, 0);
        PreferencesLoader.launchCollection(new FlowCombiner(flow, scanResultSuspendLambda, 1), coroutineScope);
        SharedFlow flow2 = viewModel.getCloseAction();
        CloseActionSuspendLambda closeActionSuspendLambda = new CloseActionSuspendLambda(onCloseAction, null);
        PreferencesLoader.launchCollection(new FlowCombiner(flow2, closeActionSuspendLambda, 1), coroutineScope);
        return Unit.INSTANCE;
    }
}
