package unnamed

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import io.gallero.sdk_wrapper.barcode.extensions.uuid
import io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUiBarcodeScanner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Merged lambda; kind 3 (the only one with a caller) is SBRtuUiBarcodeScanner's barcode item mapper:
 * it keeps the item's callbacks under its uuid until the wrapper's host answers through
 * SBRtuUi.onBarcodeItemMapper, and hands the item as JSON text to the host's callback.
 */
internal class BarcodeItemMapperAdapter(private val receiver: Any, private val kind: Int) :
    (BarcodeItem, BarcodeMappingResultCallback, BarcodeMappingErrorCallback) -> Unit {

    override fun invoke(item: BarcodeItem, onResult: BarcodeMappingResultCallback, onError: BarcodeMappingErrorCallback) {
        val scanner = receiver as SBRtuUiBarcodeScanner
        scanner.barcodeMappingResults[item.uuid()] = Mappable(onResult, onError)
        val callback = scanner.wrapperMapBarcodeItemCallback ?: return
        val itemJson = item.toJson().toString()
        // The answer comes back through SBRtuUi.onBarcodeItemMapper, not as the callback's value.
        CoroutineScope(Dispatchers.Main).launch { callback(itemJson) }
    }
}
