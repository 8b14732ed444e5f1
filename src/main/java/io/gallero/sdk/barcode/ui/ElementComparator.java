/*
 * Comparator that orders barcode elements by handing both operands and the stored Function1 to
 * BarcodePolygonsView.compareElements.
 */
package io.gallero.sdk.barcode.ui;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ElementComparator implements Comparator {

  public final int kind;
  public final Function1 delegate;

  public ElementComparator(final Function1 delegate, final int kind) {

    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final int compare(final Object o, final Object o1) {
    Function1 elementSorter = this.delegate;

    switch (this.kind) {
      // Every kind value, including zero, lands here, so kind has no effect on the ordering.
      default:
        return BarcodePolygonsView.compareElements(
            elementSorter,
            o,
            o1
        );
    }
  }
}
