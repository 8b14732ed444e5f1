/*
 * Image source and scanner settings for image detection. An all-blank image throws only once
 * imageRef is read.
 */
package io.gallero.sdk_wrapper.barcode.operations.detection

import androidx.annotation.Keep
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk_wrapper.arguments.SBImageInput

@Keep
internal class SBDetectBarcodesOnImageArguments(
    val image: SBImageInput = SBImageInput(),
    val configuration: BarcodeScannerConfiguration = BarcodeScannerConfiguration()
)
