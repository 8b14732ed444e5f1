/*
 * Suspend lambda that folds three inputs into one Boolean. invoke copies its arguments into a
 * fresh instance and calls invokeSuspend at once. invokeSuspend has no suspension point, so it
 * returns the result directly.
 */
package io.gallero.sdk.ui_v2.barcode.common;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class FindAndPickDialogVisibility extends SuspendLambda implements Function4 {
    public boolean enabled;
    public boolean loading;
    public FindAndPickUseCaseViewModel.FindAndPickDialog dialog;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object $completion) {
        // A new instance per call keeps the fields of concurrent calls apart.
        FindAndPickDialogVisibility _this = new FindAndPickDialogVisibility(4, (Continuation) $completion);
        _this.enabled = ((Boolean) p1).booleanValue();
        _this.loading = ((Boolean) p2).booleanValue();
        _this.dialog = (FindAndPickUseCaseViewModel.FindAndPickDialog) p3;
        return _this.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg0) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(arg0);
        boolean enabled = this.enabled;
        boolean loading = this.loading;
        FindAndPickUseCaseViewModel.FindAndPickDialog dialog = this.dialog;
        // The result is true only when enabled is true, dialog equals None and loading is false.
        // For example, (true, false, None) gives true, and any open dialog or loading = true gives
        // false. areEqual also accepts a null dialog, which yields false.
        return Boolean.valueOf(enabled && Intrinsics.areEqual(dialog, FindAndPickUseCaseViewModel.None.INSTANCE) && !loading);
    }

    public FindAndPickDialogVisibility(int p0, Continuation $completion) {
        super(p0, $completion);
    }
}
