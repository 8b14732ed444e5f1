package unnamed;

import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A coroutine function that collects flows from [viewModel] to run actions.
 */
public final class ModelSideEffectFunction extends ContinuationImpl2 implements SuspendFunction2 {

    public final BaseBarcodeViewModel viewModel;
    public final ComposeLambda onResultAction;
    public final ComposeLambda onCloseAction;
    public Object scope;

    public ModelSideEffectFunction(BaseBarcodeViewModel viewModel, ComposeLambda onResultAction,
                                   ComposeLambda onCloseAction, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.onResultAction = onResultAction;
        this.onCloseAction = onCloseAction;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ComposeLambda scanResultAction = onResultAction;
        ComposeLambda closeResultAction = onCloseAction;
        ModelSideEffectFunction modelSideEffectFunction = new ModelSideEffectFunction(viewModel, scanResultAction, closeResultAction, continuation);
        modelSideEffectFunction.scope = value;
        return modelSideEffectFunction;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ModelSideEffectFunction) create((fj0) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsJvm.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(result);
        fj0 coroutineScope = (fj0) this.scope;
        ss3 flow = viewModel.getResultFlow();
        ScanResultSuspendLambda scanResultSuspendLambda = new ScanResultSuspendLambda(onResultAction, null, 0);
        PreferencesLoader.launchCollection(new FlowCombiner(flow, scanResultSuspendLambda, 1), coroutineScope);
        ss3 flow2 = viewModel.getCloseAction();
        CloseActionSuspendLambda closeActionSuspendLambda = new CloseActionSuspendLambda(onCloseAction, null);
        PreferencesLoader.launchCollection(new FlowCombiner(flow2, closeActionSuspendLambda, 1), coroutineScope);
        return Unit.INSTANCE;
    }
}
