package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendingContinuation extends ContinuationCallback {
    public Pipeline pipeline;
    public FlowHolder flowHolder;
    public ComposeLambda stage;
    public FlowState flowState;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return FlowCollector.collect(null, null, 0L, null, this);
    }

    public SuspendingContinuation(Continuation continuation) {
        super(continuation);
    }
}
