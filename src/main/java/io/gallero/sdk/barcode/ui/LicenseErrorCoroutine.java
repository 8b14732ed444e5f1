package io.gallero.sdk.barcode.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import unnamed.fj0;
import unnamed.hy1;
import unnamed.l24;
import unnamed.pk1;

/**
 * Delivers a license error to the view's callback from a coroutine.
 */
public final class LicenseErrorCoroutine extends l24 implements pk1 {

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
        (fj0) obj,
        (Continuation) obj2
    )).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object obj) {
    hy1.getCOROUTINE_SUSPENDED();
    ResultKt.throwOnFailure(obj);

    // The callback is read when the coroutine runs; if none is set at that point, the license
    // error is not reported.
    IBarcodeScanCountViewCallback callback = this.view.barcodeScannerViewInterface;

    if (callback != null) {
      callback.onLicenseError();
    }

    return Unit.INSTANCE;
  }
}
