/*
 * getValue and setValue index the element's live points array by coordinate, so each animation
 * step changes the polygon data in place.
 */
package io.gallero.sdk.barcode.ui;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

// Animatable float property for a single entry of a barcode element's points array.
public final class PointCoordinateProperty extends FloatPropertyCompat {

  public final int coordinate;

  public PointCoordinateProperty(final int coordinate) {
    // The property name is the index appended to "coordinate"; for example, index 3 gives
    // "coordinate3".
    super("coordinate" + coordinate);

    this.coordinate = coordinate;
  }

  @Override
  public final float getValue(final Object obj) {
    BarcodePolygonsView.BarcodeElement location = (BarcodePolygonsView.BarcodeElement) obj;

    // An index outside the points array throws ArrayIndexOutOfBoundsException here and in
    // setValue.
    return location.getPoints()[this.coordinate];
  }

  @Override
  public final void setValue(final Object obj, final float value) {
    BarcodePolygonsView.BarcodeElement location = (BarcodePolygonsView.BarcodeElement) obj;

    location.getPoints()[this.coordinate] = value;
  }
}
