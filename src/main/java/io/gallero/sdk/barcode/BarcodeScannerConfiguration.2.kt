package io.gallero.sdk.barcode

/**
 * Starts from the default configuration, so every setting not passed here keeps its default value.
 */
fun BarcodeScannerConfiguration.Companion.create(
  barcodeFormats: List<BarcodeFormat> = BarcodeFormatCommonConfiguration.default().formats,
  extractedDocumentFormats: List<BarcodeDocumentFormat> = BarcodeScannerConfiguration.default().extractedDocumentFormats,
  onlyAcceptDocuments: Boolean = BarcodeScannerConfiguration.default().onlyAcceptDocuments
): BarcodeScannerConfiguration = default().apply {
  // Replaces all format configurations with a single common entry that lists only the given
  // formats.
  barcodeFormatConfigurations = listOf(BarcodeFormatCommonConfiguration.default().copy(formats = barcodeFormats))
  this.extractedDocumentFormats = extractedDocumentFormats
  this.onlyAcceptDocuments = onlyAcceptDocuments
}

fun BarcodeScannerConfiguration.setBarcodeFormats(
  barcodeFormats: List<BarcodeFormat> = BarcodeFormatCommonConfiguration.default().formats
) {
  barcodeFormatConfigurations = listOf(BarcodeFormatCommonConfiguration.default().copy(formats = barcodeFormats))
}
