package io.gallero.sdk.barcode.prebuilt_assets;

public final class R {

  private R() {
  }
}
