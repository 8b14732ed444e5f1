/*
 * Continuation that resumes by calling FlowCollector.collect again with itself, holding a result,
 * a label and several pipeline objects between calls.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class SuspendingContinuation extends ContinuationImpl {
    public Pipeline pipeline;
    public FlowHolder flowHolder;
    public Function1 stage;
    public FlowState flowState;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The label gets its sign bit set before re-entry, and every other argument to collect is
        // null or 0, so the continuation alone carries the state.
        this.label |= Integer.MIN_VALUE;
        return FlowCollector.collect(null, null, 0L, null, this);
    }

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }
}
