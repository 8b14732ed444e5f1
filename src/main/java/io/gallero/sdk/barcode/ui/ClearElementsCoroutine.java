/*
 * Coroutine body that detaches every barcode element in a captured list from its view and cancels
 * each of its spring animations, finishing without suspending. create makes a fresh instance over
 * the same list for a new continuation, and invoke chains create and invokeSuspend.
 */
package io.gallero.sdk.barcode.ui;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.dynamicanimation.animation.SpringAnimation;

public final class ClearElementsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final ArrayList elements;

  public ClearElementsCoroutine(
      final ArrayList elements,
      final Continuation continuation) {

    super(2, continuation);
    this.elements = elements;
  }

  @Override
  public final Continuation create(final Object obj, final Continuation continuation) {
    return new ClearElementsCoroutine(this.elements, continuation);
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    return ((ClearElementsCoroutine) create(
        (CoroutineScope) obj,
        (Continuation) obj2
    )).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(final Object obj) {
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    // Rethrows if the coroutine was resumed with a failed result, so in that case no element is
    // touched.
    ResultKt.throwOnFailure(obj);

    final ArrayList elements = this.elements;

    for (final Object element : elements) {
      // Every list entry must be a BarcodeElement; anything else throws ClassCastException here.
      final BarcodePolygonsView.BarcodeElement barcodeElement = (BarcodePolygonsView.BarcodeElement) element;
      barcodeElement.setView(null);

      for (final SpringAnimation animator : barcodeElement.getAnimators()) {
        animator.cancel();
      }
    }

    return Unit.INSTANCE;
  }
}
