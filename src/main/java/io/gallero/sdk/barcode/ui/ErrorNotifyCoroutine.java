/*
 * Coroutine body that forwards a captured Result.Failure to the scan-and-count view's callback.
 * create rebuilds it with the same view and failure for a new continuation, and invoke runs create
 * then invokeSuspend, which completes without suspending.
 */
package io.gallero.sdk.barcode.ui;

import io.gallero.common.Result;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ErrorNotifyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final BarcodeScanAndCountView view;
  public final Result.Failure failure;

  public ErrorNotifyCoroutine(
      final BarcodeScanAndCountView view,
      final Result.Failure failure,
      final Continuation continuation) {

    super(2, continuation);
    this.view = view;
    this.failure = failure;
  }

  @Override
  public final Continuation create(final Object obj, final Continuation continuation) {
    return new ErrorNotifyCoroutine(this.view, this.failure, continuation);
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    return ((ErrorNotifyCoroutine) create(
        (CoroutineScope) obj,
        (Continuation) obj2
    )).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object obj) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // A failed resume value is rethrown here, before the callback is read.
    ResultKt.throwOnFailure(obj);

    // The callback is read when the coroutine runs, not when it is built, so a change made in
    // between wins; a null callback drops the error.
    IBarcodeScanCountViewCallback callback = this.view.barcodeScannerViewInterface;

    if (callback != null) {
      callback.onError(
          this.failure
      );
    }

    return Unit.INSTANCE;
  }
}
