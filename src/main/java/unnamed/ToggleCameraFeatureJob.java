/*
 * Coroutine body that switches one camera boolean on the controller, picked by mode: 0 torch, 1
 * touch-to-focus, 2 the frame handler's enabled flag, 3 minimum focus distance lock. It never
 * suspends. invoke builds a fresh copy through create and runs its invokeSuspend at once, which
 * applies enabled and returns Unit.
 */
package unnamed;

import io.gallero.sdk.barcode.BarcodeScannerFrameHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ToggleCameraFeatureJob extends SuspendLambda implements Function2 {
    public final ResultFlowHolder controller;
    public final boolean enabled;
    /**
     * Any value other than 0, 1 or 2 behaves as 3 in every switch.
     */
    public final int mode;

    public ToggleCameraFeatureJob(ResultFlowHolder controller, boolean enabled, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.controller = controller;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return switch (this.mode) {
            case 0 -> new ToggleCameraFeatureJob(this.controller, this.enabled, completion, 0);
            case 1 -> new ToggleCameraFeatureJob(this.controller, this.enabled, completion, 1);
            case 2 -> new ToggleCameraFeatureJob(this.controller, this.enabled, completion, 2);
            default -> new ToggleCameraFeatureJob(this.controller, this.enabled, completion, 3);
        };
    }

    @Override
    public final Object invoke(Object arguments, Object continuation) {
        // The first argument is cast to CoroutineScope before create, so any other type fails with
        // ClassCastException.
        return switch (this.mode) {
            case 0 -> ((ToggleCameraFeatureJob) create((CoroutineScope) arguments, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1 -> ((ToggleCameraFeatureJob) create((CoroutineScope) arguments, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 2 -> ((ToggleCameraFeatureJob) create((CoroutineScope) arguments, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default -> ((ToggleCameraFeatureJob) create((CoroutineScope) arguments, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int mode = this.mode;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (mode) {
            case 0:
                kotlin.a.b(result);
                ((MutableStateFlow) this.controller.getTorchEnabled()).updateState(null, this.enabled ? Boolean.TRUE : Boolean.FALSE);
                break;
            case 1:
                kotlin.a.b(result);
                ((MutableStateFlow) this.controller.getTouchToFocusEnabled()).updateState(null, this.enabled ? Boolean.TRUE : Boolean.FALSE);
                break;
            case 2:
                kotlin.a.b(result);
                BarcodeScannerFrameHandler frameHandler = this.controller.frameHandler;
                // With no frame handler, nothing is changed and Unit is still returned.
                if (frameHandler != null) {
                    frameHandler.setEnabled(this.enabled);
                }
                break;
            default:
                kotlin.a.b(result);
                ((MutableStateFlow) this.controller.getMinFocusDistanceLock()).updateState(null, this.enabled ? Boolean.TRUE : Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}
