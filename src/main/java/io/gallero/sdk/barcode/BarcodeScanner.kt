package io.gallero.sdk.barcode

import io.gallero.common.Result
import io.gallero.sdk.image.ImageRef

/**
 * Configuration errors come back as a Result from setConfiguration. Calling setConfiguration with
 * no argument applies a default BarcodeScannerConfiguration.
 */
interface BarcodeScanner {

    /**
     * Executes the Barcode Scanner analysis operation.
     *
     * @param image the image to use as the data source.
     *
     * @return A [Result] of type [BarcodeScannerResult] or an error.
     */
    fun run(
        image: ImageRef
    ): Result<BarcodeScannerResult>

    /**
     * Clears the internal cache of accumulated frames.
     */
    fun clearFrameAccumulationCache()

    /**
     * Updates the configuration of the current Barcode Scanner object.
     * @param configuration [BarcodeScannerConfiguration] the new configuration for the Barcode Scanner.
     * @return [Result] an instance of Unit if no error has been encountered,
     * [Result] an instance of Error otherwise.
     */
    fun setConfiguration(configuration: BarcodeScannerConfiguration = BarcodeScannerConfiguration()): Result<Unit>

    /**
     * Copies and returns the current configuration of this Barcode Scanner.
     *
     * @return [BarcodeScannerConfiguration] the current configuration of this Barcode Scanner.
     */
    fun copyCurrentConfiguration(): BarcodeScannerConfiguration
}
