package io.gallero.sdk.barcode.assets;

public final class R {

  private R() {
  }
}
