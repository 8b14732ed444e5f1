/*
 * Represents the states of a single barcode scan as a closed set; four steps carry the scanned
 * item, PresentingResult also carries its formatted data, and Error wraps a failure result.
 */
package io.gallero.sdk.ui_v2.barcode.common

import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.ui_v2.barcode.common.model.BarcodeFormattedData

sealed class SingleScanningStep {
    data object PermissionDenied : SingleScanningStep()
    data object Scanning : SingleScanningStep()
    /**
     * These item-carrying steps are plain classes, so two instances holding the same item are not
     * equal, unlike the data object and data class steps.
     */
    class LoadingData(val item: BarcodeItem) : SingleScanningStep()
    class MappingFailure(val item: BarcodeItem) : SingleScanningStep()
    class Success(val item: BarcodeItem) : SingleScanningStep()
    class PresentingResult(
        val item: BarcodeItem,
        val data: BarcodeFormattedData
    ) : SingleScanningStep()
    data class Error(val error: Result.Failure) : SingleScanningStep()
}
