/*
 * Routes a frame Result and ScanCallback to one of two static handleResult methods, chosen by
 * kind, and returns that method's boolean.
 */
package io.gallero.sdk.barcode.ui;

import android.widget.FrameLayout;

import io.gallero.common.Result;
import io.gallero.sdk.barcode.BarcodeCounterFrameHandler;

import unnamed.ScanCallback;

public final class FrameResultHandler implements BarcodeCounterFrameHandler.ResultHandler {

  public final int kind;
  public final FrameLayout layout;

  public FrameResultHandler(final FrameLayout layout, final int kind) {
    this.kind = kind;
    this.layout = layout;
  }

  @Override
  public final boolean handle(final Result result, final ScanCallback scanCallback) {
    int i = this.kind;
    FrameLayout layout = this.layout;

    switch (i) {
      // Kind 0 requires the layout to be a BarcodePolygonsStaticView; every other kind requires a
      // BarcodeScanAndCountView, otherwise the cast throws ClassCastException.
      case 0:
        return BarcodePolygonsStaticView.handleResult((BarcodePolygonsStaticView) layout, result, scanCallback);

      default:
        return BarcodeScanAndCountView.handleResult((BarcodeScanAndCountView) layout, result, scanCallback);
    }
  }
}
