package io.gallero.sdk.barcode.ui;

import java.util.Comparator;

import unnamed.ElementSorter;

public final class ElementComparator implements Comparator {

  public final int kind;
  public final ElementSorter delegate;

  public ElementComparator(final ElementSorter delegate, final int kind) {

    this.kind = kind;
    this.delegate = delegate;
  }

  @Override
  public final int compare(final Object o, final Object o1) {
    ElementSorter elementSorter = this.delegate;

    // Every kind takes the default branch, so ordering always comes from
    // BarcodePolygonsView.compareElements with delegate.
    switch (this.kind) {
      default:
        return BarcodePolygonsView.compareElements(
            elementSorter,
            o,
            o1
        );
    }
  }
}
