package unnamed;

public final class StateContinuation extends ContinuationCallback {
    public FileRequest scope;
    public Object result;
    public int label;
    public final StateOwner owner;

    public StateContinuation(StateOwner companion, ContinuationCallback completion) {
        super(completion);
        this.owner = companion;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, this);
    }
}
