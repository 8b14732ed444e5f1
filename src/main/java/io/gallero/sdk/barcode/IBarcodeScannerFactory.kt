/*
 * Contract for creating a barcode scanner, using the default configuration when none is given.
 */
package io.gallero.sdk.barcode

import io.gallero.common.Result

interface IBarcodeScannerFactory {
  fun create(
    configuration: BarcodeScannerConfiguration = BarcodeScannerConfiguration.default()
  ): Result<BarcodeScanner>
}
