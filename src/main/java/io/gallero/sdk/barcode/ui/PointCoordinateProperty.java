package io.gallero.sdk.barcode.ui;

import unnamed.StringBuilderHelper;
import unnamed.uc1;

// Animatable float property for a single entry of a barcode element's points array.
public final class PointCoordinateProperty extends uc1 {

  /**
   * Index into the points array; for example, 3 reads and writes points[3], and an index past the
   * array's end throws.
   */
  public final int coordinate;

  public PointCoordinateProperty(final int coordinate) {
    super(
        StringBuilderHelper.describe(coordinate, "coordinate")
    );

    this.coordinate = coordinate;
  }

  @Override
  public final float getValue(final Object obj) {
    BarcodePolygonsView.BarcodeElement location = (BarcodePolygonsView.BarcodeElement) obj;

    return location.getPoints()[this.coordinate];
  }

  @Override
  public final void setValue(final Object obj, final float value) {
    BarcodePolygonsView.BarcodeElement location = (BarcodePolygonsView.BarcodeElement) obj;

    location.getPoints()[this.coordinate] = value;
  }
}
