package io.gallero.sdk.barcode.ui

import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem

/**
 * Told by a [BarcodeScanAndCountView] about its scans.
 */
interface IBarcodeScanCountViewCallback {
    /** A scan was requested and has started. */
    fun onScanAndCountStarted()

    /** A scan has finished; [barcodes] are the ones it found, now added to the count. */
    fun onScanAndCountFinished(barcodes: List<BarcodeItem>)

    fun onError(error: Result.Failure)

    /** The scan was refused because the licence is not valid. */
    fun onLicenseError()
}
