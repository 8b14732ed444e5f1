/*
 * Continuation whose resumption re-enters the owner's resume with itself, keeping the result and a
 * label between calls.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public FileRequest scope;
    public Object result;
    public int label;
    public final StateOwner owner;

    public StateContinuation(StateOwner companion, ContinuationImpl completion) {
        super(completion);
        this.owner = companion;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entry, so label 1 becomes -2147483647 when
        // owner.resume sees it.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
