/*
 * Zero-argument function that passes one fixed outcome, chosen by kind, to the stored callback and
 * returns Unit.
 */
package unnamed;

import io.gallero.common.Result;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultDispatcher implements Function0 {
    /**
     * Set once in the constructor, so each instance always dispatches the same outcome.
     */
    public final int kind;
    public final Function1 outerLambda;

    public ResultDispatcher(int i, Function1 composeLambda) {
        this.kind = i;
        this.outerLambda = composeLambda;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Function1 composeLambda = this.outerLambda;
        // Kinds 0 and 1 both report a user cancellation, 2 and 3 send ResultOptions.a and b, and
        // any other kind, negative ones included, sends ResultOptions.c.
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
