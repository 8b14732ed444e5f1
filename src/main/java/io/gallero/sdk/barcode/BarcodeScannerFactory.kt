package io.gallero.sdk.barcode

import io.gallero.common.Result

class BarcodeScannerFactory : IBarcodeScannerFactory {
  /**
   * Delegates to GalleroSdkBarcodeScanner and returns its Result unchanged.
   */
  override fun create(
    configuration: BarcodeScannerConfiguration
  ): Result<BarcodeScanner> = GalleroSdkBarcodeScanner.create(configuration)
}
