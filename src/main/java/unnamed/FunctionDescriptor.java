package unnamed;

public interface FunctionDescriptor extends CallableDescriptor, SuspendableDescriptor {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
