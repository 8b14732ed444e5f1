/*
 * Coroutine body that tells the scan-and-count view's callback about a license error. create
 * copies the view into a new instance for each continuation, and invoke runs create then
 * invokeSuspend, which finishes without suspending.
 */
package io.gallero.sdk.barcode.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LicenseErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final BarcodeScanAndCountView view;

  public LicenseErrorCoroutine(
      final BarcodeScanAndCountView view,
      final Continuation continuation) {

    super(2, continuation);
    this.view = view;
  }

  @Override
  public final Continuation create(final Object obj, final Continuation continuation) {
    return new LicenseErrorCoroutine(this.view, continuation);
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    return ((LicenseErrorCoroutine) create(
        (CoroutineScope) obj,
        (Continuation) obj2
    )).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object obj) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // Rethrows a failed resume value so the callback is not reached.
    ResultKt.throwOnFailure(obj);

    // Read at run time; when no callback is set the license error is dropped silently.
    IBarcodeScanCountViewCallback callback = this.view.barcodeScannerViewInterface;

    if (callback != null) {
      callback.onLicenseError();
    }

    return Unit.INSTANCE;
  }
}
