/*
 * Queues an AddBarcode action for an item, using the view model's initial count and no timestamp.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.barcode.BarcodeItem

private suspend fun BaseBarcodeViewModel.emitAddBarcode(item: BarcodeItem) {
    barcodeActions.emit(
        BarcodeAction.AddBarcode(
            barcodeItem = item,
            count = getInitialCount(),
            withTimeStamp = false
        )
    )
}
