package unnamed;

import com.google.common.util.concurrent.Uninterruptibles;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Runnable whose work is chosen by {@code kind}; {@code source} and {@code payload} hold its operands.
 * The SDK's Camera-1 kinds are done by PictureTask, BaseCameraView and DispatchRunnable5; the
 * library kinds that can't compile here were cut (see the README), and any other kind does nothing.
 */
public final class ExecutorTask implements Runnable {
    /**
     * Selects the branch in run().
     */
    public final int kind;
    public Object payload;
    public final Object source;

    @Override
    public final void run() {
        switch (this.kind) {
            case 14:
                ((CancellableContinuation) this.source).resumeUndispatched((CoroutineDispatcher) this.payload, Unit.INSTANCE);
                return;
            case 16: {
                Future future = (Future) this.payload;
                boolean cancelled = future.isCancelled();
                CancellableContinuation continuation = (CancellableContinuation) this.source;
                // A cancelled future cancels the continuation. Otherwise the continuation resumes
                // with the value, or with the ExecutionException's cause as a failure.
                if (cancelled) {
                    continuation.cancel(null);
                } else {
                    try {
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        continuation.resumeWith(Uninterruptibles.getUninterruptibly(future));
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        // An ExecutionException with no cause throws a KotlinNullPointerException
                        // instead of resuming the continuation.
                        if (cause == null) {
                            Intrinsics.throwNpe();
                        }
                        continuation.resumeWith(ResultKt.createFailure(cause));
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    public ExecutorTask(Future future, CancellableContinuation continuation) {
        this.kind = 16;
        // A null future throws NullPointerException here instead of later in run().
        future.getClass();
        this.payload = future;
        this.source = continuation;
    }

    /**
     * Sets the same fields as the constructor below but takes payload before source. payloadFirst
     * only selects this overload.
     */
    public ExecutorTask(int kind, Object payload, Object source, boolean payloadFirst) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
    }

    public ExecutorTask(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }
}