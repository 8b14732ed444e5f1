/*
 * Holds the suspended state of BaseBarcodeViewModel's onRetryErrorClicked, so that resuming calls
 * that suspend implementation again with this object.
 */
package unnamed;

import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeViewModel;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ModelSuspendContinuation extends ContinuationImpl {
    public Object result;
    public int resultBits;
    public Iterator modelIterator;
    public BaseBarcodeViewModel currentModel;
    public final BaseBarcodeViewModel viewModel;

    public ModelSuspendContinuation(BaseBarcodeViewModel viewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Saves the resumed value and sets the sign bit of resultBits before calling the suspend
        // implementation again with this continuation.
        this.result = obj;
        this.resultBits |= Integer.MIN_VALUE;
        return BaseBarcodeViewModel.onRetryErrorClicked$suspendImpl(this.viewModel, this);
    }
}
