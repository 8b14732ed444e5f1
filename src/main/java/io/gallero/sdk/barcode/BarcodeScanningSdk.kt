package io.gallero.sdk.barcode

import io.gallero.common.Result
import unnamed.BarcodeFileStorage

/**
 * Default arguments let callers omit the configuration or the format list.
 */
interface BarcodeScanningSdk {

  /**
   * Provides a BarcodeScanner object configuration.
   *
   * @param configuration Optional configuration object otherwise a default one will be used.
   * @return A Result type with an BarcodeScanner as a `data` object if implementation returned a successful result or otherwise an error.
   */
  fun createBarcodeScanner(
    configuration: BarcodeScannerConfiguration = BarcodeScannerConfiguration.default()
  ): Result<BarcodeScanner>

  /**
   * Provides a BarcodeDocumentParser object that can decode barcodes and extract structured data.
   *
   * @param acceptedFormats Optional list of accepted input formats.
   * @return A Result type with an BarcodeDocumentParser as a `data` object if implementation returned a successful result or otherwise an error.
   */
  fun createBarcodeDocumentParser(
    acceptedFormats: List<BarcodeDocumentFormat> = BarcodeDocumentFormats.all
  ): Result<BarcodeDocumentParser>


  /**
   * Unlike the other methods here, this returns the storage directly rather than wrapped in a
   * Result.
   */
  fun createBarcodeFileStorage(): BarcodeFileStorage
}
