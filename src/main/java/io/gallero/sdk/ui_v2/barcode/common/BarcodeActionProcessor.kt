/*
 * Applies one BarcodeAction to the view model's state, mainly the scannedBarcodes map keyed by
 * uuid. Each update assigns a new map built with + or - rather than changing the current map in
 * place. Branches that edit a single entry do so only when its uuid is already in the map. Some
 * branches also call view model hooks, and CounterDown can emit a follow-up action instead of
 * changing state itself.
 */
package io.gallero.sdk.ui_v2.barcode.common

import unnamed.monotonicMillis

internal suspend fun BaseBarcodeViewModel.processBarcodeAction(
    action: BarcodeAction
) {
    when (action) {
        is BarcodeAction.ClearAll -> {
            // Running mapping jobs are cancelled before the job map is emptied; otherwise they
            // would keep running with no reference left in the map to cancel them.
            barcodeMappingJobs.value.forEach { (_, job) ->
                job.cancel()
            }
            barcodeMappingJobs.value = emptyMap()
            scannedBarcodes.value = emptyMap()
        }

        is BarcodeAction.CounterDown -> {
            val uuid = action.uuid
            // An unknown uuid ends processing with no effect.
            val scannedBarcode = scannedBarcodes.value[uuid] ?: return

            // Example: a count of 3 becomes 2, but at a count of 1 the entry is not set to 0; a
            // DeleteBarcode action is emitted instead.
            if (scannedBarcode.count > 1) {
                scannedBarcodes.value = scannedBarcodes.value + (uuid to scannedBarcode.copy(
                    count = scannedBarcode.count - 1
                ))
            } else {
                this.barcodeActions.emit(BarcodeAction.DeleteBarcode(uuid))
            }
        }
        is BarcodeAction.CounterUp -> {
            val uuid = action.uuid
            val scannedBarcode = scannedBarcodes.value[uuid]
            scannedBarcode?.let {
                scannedBarcodes.value = scannedBarcodes.value + (uuid to it.copy(count = it.count + 1))
            }
            // The hook runs after the count is raised, and it also runs when the uuid is not in
            // the map.
            onBarcodeCounterUp(uuid)
        }
        is BarcodeAction.UpdateFormattedData -> {
            val existingFormattedData = scannedBarcodes.value[action.uuid]
            // Only an existing entry is replaced, so formatted data arriving for a uuid that was
            // already deleted or cleared does not add it back.
            if (existingFormattedData != null) {
                scannedBarcodes.value = scannedBarcodes.value + (action.uuid to action.data)
            }
        }
        is BarcodeAction.DeleteBarcode -> {
            scannedBarcodes.value = scannedBarcodes.value - action.uuid
            // Removing a uuid that is not present leaves the map unchanged, but the hook still
            // runs.
            onDeleteBarcode(action.uuid)
        }
        is BarcodeAction.UpdateImage -> {
            val uuid = action.uuid
            val item = scannedBarcodes.value[uuid]
            if (item != null) {
                scannedBarcodes.value = scannedBarcodes.value + (uuid to item.copy(barcodeImageBitmap = action.image))
            }
        }
        is BarcodeAction.UpdateTimestamp -> {
            val uuid = action.uuid
            val item = scannedBarcodes.value[uuid]
            if (item != null) {
                // The timestamp is taken when this action is processed, not when it was emitted.
                scannedBarcodes.value = scannedBarcodes.value + (uuid to item.copy(timestamp = monotonicMillis()))
            }
        }
        is BarcodeAction.SetCount -> {
            val uuid = action.uuid
            val item = scannedBarcodes.value[uuid]
            if (item != null) {
                scannedBarcodes.value = scannedBarcodes.value + (uuid to item.copy(count = action.count))
            }
            // As with CounterUp, the hook runs whether or not the entry exists.
            onBarcodeCounterSetupUp(uuid, action.count)
        }
        is BarcodeAction.AddBarcode -> addBarcodeItem(action)

        is BarcodeAction.RegisterExpectedBarcode -> {
            onRegisterExpectedBarcode(action.barcodeItem)
        }
        is BarcodeAction.MapBarcode -> {
            mapDataForBarcodeItem(action.barcodeItem)
        }
    }
}
