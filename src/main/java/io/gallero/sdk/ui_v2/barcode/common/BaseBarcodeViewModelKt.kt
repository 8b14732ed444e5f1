/*
 * Picks the barcode nearest the centre of the scanned frame and turns a callback-based mapper into
 * a suspending call. The nearest barcode is chosen by the distance from the mean of its quad's
 * corners to the centre point.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.graphics.Point
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.FailureCallback
import unnamed.ScanCallback
import unnamed.SuccessCallback

/**
 * Returns the barcode closest to the center of the frame.
 */
internal fun List<BarcodeItem>.getFocusedBarcode(frame: ScanCallback): BarcodeItem? {
    // Keeps the smallest distance seen so far. Because the comparison is strict, ties keep the
    // earlier item, and an empty list returns null.
    var focusedBarcode: Pair<BarcodeItem, Float>? = null
    forEach {
        Pair(it, averagePointDistanceToFrameCenter(it, frame)).let { (item, distance) ->
            focusedBarcode = if (focusedBarcode == null) {
                Pair(item, distance)
            } else {
                if (focusedBarcode!!.second > distance) {
                    Pair(item, distance)
                } else {
                    focusedBarcode!!
                }
            }
        }
    }
    return focusedBarcode?.first
}


fun averagePointDistanceToFrameCenter(
    item: BarcodeItem,
    frame: ScanCallback
): Float {
    val centerOfPoints = item.quad.getCenterOfPoints()

    // When bestScanAreaRect exists, its half width and height are used as the centre; otherwise
    // the frame's own are. For example, a 1000×800 frame gives the centre (500, 400).
    return frame.bestScanAreaRect?.let { rect ->
        ResultPoint.distance(
            centerOfPoints,
            ResultPoint(
                x = rect.width() / 2f,
                y = rect.height() / 2f
            )
        )
    } ?: ResultPoint.distance(
        centerOfPoints,
        ResultPoint(
            x = frame.width / 2f,
            y = frame.height / 2f
        )
    )
}

/**
 * Corners (0,0), (10,0), (10,10) and (0,10) give (5, 5). An empty list gives NaN, since 0f divided
 * by 0 is NaN.
 */
private fun List<Point>.getCenterOfPoints(): ResultPoint {
    var x = 0f
    var y = 0f
    forEach {
        x += it.x
        y += it.y
    }
    return ResultPoint(
        x = x / size,
        y = y / size
    )
}

/**
 * Suspends until the continuation handed to both callbacks is resumed. Because the wait is
 * cancellable, a cancelled caller such as the mapping timeout stops waiting instead of blocking.
 */
suspend fun loadData(
    delegate: BarcodeItemMapper,
    item: BarcodeScannerUiItem
): BarcodeMappedData = suspendCancellableCoroutine { continuation ->
    delegate.mapBarcodeItem(
        item.barcode,
        SuccessCallback(continuation),
        FailureCallback(continuation)
    )
}
