/*
 * Starts a coroutine from a two-argument suspend lambda by creating it unintercepted, routing it
 * through its interceptor and resuming it once with Unit. A failure during startup is reported to
 * the completion continuation and then rethrown.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.DispatchException;

public abstract class CoroutineStarter {
    public static final void start(Function2 start, Continuation2 receiver, Continuation2 completion) {
        try {
            Continuation unintercepted = CoroutineHelpers.createCoroutineUnintercepted(start, receiver, completion);
            Continuation result = CoroutineHelpers.intercepted(unintercepted);
            ContinuationDispatcher.resumeCancellable(Result.constructor_impl(Unit.INSTANCE), result);
        } catch (Throwable e) {
            Throwable e2 = e;
            if (e2 instanceof DispatchException) {
                e2 = ((DispatchException) e2).a;
            }
            completion.resumeWith(Result.constructor_impl(ResultKt.createFailure(e2)));
            // sneakyThrow never returns; its RuntimeException return type only lets this throw
            // compile without a checked-exception declaration.
            throw sneakyThrow(e2);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
