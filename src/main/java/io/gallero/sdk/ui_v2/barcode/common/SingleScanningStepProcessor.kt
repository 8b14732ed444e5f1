/*
 * Turns each new single-scan step into side effects on the view model, deciding whether frame
 * processing is on, emitting results or close errors, and for a scanned item either finishing at
 * once or recording it and starting data mapping for the confirmation sheet.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult

internal suspend fun SingleScanningUseCaseViewModel.processStep(step: SingleScanningStep) {
    when (step) {
        is SingleScanningStep.LoadingData -> {
            playBleepSound()
            scanProcessingEnabled = false
            // Without the confirmation sheet the item goes straight to Success and skips the count
            // bookkeeping and mapping below.
            if (!useCase.confirmationSheetEnabled) {
                steps.value = SingleScanningStep.Success(step.item)
                return
            }

            val itemUUID = getUniqueBarcodeUUID(step.item)
            // A new UUID is added with the initial count. A UUID already marked as an error moves
            // to MappingFailure, yet mapping is still requested below.
            if (!scannedBarcodes.value.contains(itemUUID)) {
                barcodeActions.emit(BarcodeAction.AddBarcode(step.item, getInitialCount(), false))
            } else if (scannedBarcodes.value[itemUUID]?.isError == true) {
                steps.value = SingleScanningStep.MappingFailure(step.item)
            }

            mapDataForBarcodeItem(step.item)
        }

        is SingleScanningStep.MappingFailure,
        SingleScanningStep.PermissionDenied,
        is SingleScanningStep.PresentingResult -> {
            scanProcessingEnabled = false
        }

        is SingleScanningStep.Error -> {
            scanProcessingEnabled = false
            _closeAction.emit(step.error)
        }

        is SingleScanningStep.Success -> {
            scanProcessingEnabled = false
            // The result always reports a count of 1 and the current zoom ratio, whatever count
            // was recorded earlier.
            _resultFlow.emit(BarcodeScannerUiResult(zoomState.value.ratio.toDouble(), listOf(step.item.toV2(count = 1))))
            // setInitialScanDelay is called before the step returns to Scanning, and the Scanning
            // branch then turns processing back on.
            if (enableContinuousScanning) {
                setInitialScanDelay()
                steps.value = SingleScanningStep.Scanning
            }
        }

        SingleScanningStep.Scanning -> {
            scanProcessingEnabled = true
        }
    }
}
