package unnamed;

import io.gallero.common.Result;

import kotlin.Unit;

public final class ResultDispatcher implements Action0Wrapper {
    public final int kind;
    public final ComposeLambda outerLambda;

    public ResultDispatcher(int i, ComposeLambda composeLambda) {
        this.kind = i;
        this.outerLambda = composeLambda;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ComposeLambda composeLambda = this.outerLambda;
        switch (i) {
            case 0:
                composeLambda.invoke(new Result.OperationCanceledError("Canceled by user"));
                return Unit.INSTANCE;
            case 1:
                composeLambda.invoke(new Result.OperationCanceledError("Canceled by user"));
                return Unit.INSTANCE;
            case 2:
                composeLambda.invoke(ResultOptions.a);
                return Unit.INSTANCE;
            case 3:
                composeLambda.invoke(ResultOptions.b);
                return Unit.INSTANCE;
            default:
                composeLambda.invoke(ResultOptions.c);
                return Unit.INSTANCE;
        }
    }
}
