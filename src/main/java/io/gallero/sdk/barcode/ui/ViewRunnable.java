/*
 * Runnable that, depending on kind, either refreshes a BarcodeScanAndCountView or asks
 * ScanCountController to freeze its preview.
 */
package io.gallero.sdk.barcode.ui;

public final class ViewRunnable implements Runnable {

  public final int kind;
  public final BarcodeScanAndCountView view;

  public ViewRunnable(final BarcodeScanAndCountView view, final int kind) {
    this.kind = kind;
    this.view = view;
  }

  @Override
  public final void run() {
    int i = this.kind;

    BarcodeScanAndCountView view = this.view;

    switch (i) {
      case 0:
        BarcodeScanAndCountView.refreshView(view);
        return;
      // Every kind other than 0 freezes the preview.
      default:
        ScanCountController.Companion.freezePreview$csmanager(view);
        return;
    }
  }
}
