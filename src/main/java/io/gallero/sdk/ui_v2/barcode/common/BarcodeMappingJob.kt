/*
 * Emits a loading state for the entry with any error flag cleared, then runs the mapper through
 * loadData and caches the result under the uuid before returning it.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData

private suspend fun BaseBarcodeViewModel.mapBarcodeItem(
    item: BarcodeItem,
    formattedData: BarcodeFormattedData,
    mapper: BarcodeItemMapper,
    uuid: String,
): BarcodeMappedData {
    // Mark the entry as loading before the mapper runs
    barcodeActions.emit(
        BarcodeAction.UpdateFormattedData(
            uuid,
            formattedData.copy(isLoading = true, isError = false)
        )
    )
    val item = loadData(mapper, item.toV2(1))

    // The cache key is the same uuid used for the loading update, so both refer to one scanned
    // entry.
    barcodeMappedData[uuid] = item
    return item
}
