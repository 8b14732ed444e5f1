/*
 * Coroutine lambda that hands the value it was created with to a one-argument callback. It has two
 * variants chosen by kind: 0 expects a BarcodeScannerUiResult and any other kind expects a
 * PreferenceStore. invoke builds a fresh instance through create, which stores the argument in
 * L$0, and then runs invokeSuspend on it. invokeSuspend never suspends; it calls the callback and
 * returns Unit.
 */
package unnamed;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScanResultSuspendLambda extends SuspendLambda implements Function2 {
    /**
     * Passed unchanged to each copy made by create.
     */
    public final Function1 $callback;
    /**
     * Holds the argument given to create until invokeSuspend hands it to the callback.
     */
    public Object L$0;
    public final int kind;

    /**
     * Returns a new instance for each call, so one lambda can be invoked repeatedly with different
     * arguments; any kind other than 0 becomes 1.
     */
    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                ScanResultSuspendLambda scanResultSuspendLambda = new ScanResultSuspendLambda(this.$callback, continuation, 0);
                scanResultSuspendLambda.L$0 = obj;
                return scanResultSuspendLambda;
            default:
                ScanResultSuspendLambda scanResultSuspendLambda2 = new ScanResultSuspendLambda(this.$callback, continuation, 1);
                scanResultSuspendLambda2.L$0 = obj;
                return scanResultSuspendLambda2;
        }
    }

    /**
     * Casts the argument for the variant, so a value of the wrong type throws ClassCastException;
     * the result of invokeSuspend is ignored and Unit is returned.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ScanResultSuspendLambda scanResultSuspendLambda = (ScanResultSuspendLambda) create((BarcodeScannerUiResult) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                scanResultSuspendLambda.invokeSuspend(unit);
                return unit;
            default:
                ScanResultSuspendLambda scanResultSuspendLambda2 = (ScanResultSuspendLambda) create((PreferenceStore) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                scanResultSuspendLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.kind) {
            case 0:
                kotlin.a.b(obj);
                this.$callback.invoke((BarcodeScannerUiResult) this.L$0);
                return Unit.INSTANCE;
            default:
                kotlin.a.b(obj);
                this.$callback.invoke((PreferenceStore) this.L$0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Arity 2 matches Function2: the argument plus the continuation.
     */
    public ScanResultSuspendLambda(Function1 composeLambda, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.$callback = composeLambda;
    }
}
