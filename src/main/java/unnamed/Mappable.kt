package unnamed

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback

/**
 * The two callbacks of a barcode item mapping that waits for its answer (SBRtuUi.onBarcodeItemMapper).
 */
class Mappable(
    val resultCallback: BarcodeMappingResultCallback,
    val errorCallback: BarcodeMappingErrorCallback,
)
