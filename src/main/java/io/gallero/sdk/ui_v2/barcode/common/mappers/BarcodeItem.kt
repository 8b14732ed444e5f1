/*
 * Converts scanner results between the public v2 types and the internal types field by field in
 * both directions. Item lists are mapped element by element, so their order and size carry over.
 */
package io.gallero.sdk.ui_v2.barcode.common.mappers

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiItemInternal
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult

fun BarcodeScannerUiResult.toInternal(): BarcodeScannerUiResultInternal = BarcodeScannerUiResultInternal(
    selectedZoomFactor = selectedZoomFactor,
    items = items.map { it.toInternal() }
)

fun BarcodeScannerUiResultInternal.toV2(): BarcodeScannerUiResult = BarcodeScannerUiResult(
    selectedZoomFactor = selectedZoomFactor,
    items = items.map { it.toV2() }
)

/**
 * The item converters are internal while the result converters are public. The barcode reference
 * and the count pass through unchanged.
 */
internal fun BarcodeScannerUiItem.toInternal(): BarcodeScannerUiItemInternal = BarcodeScannerUiItemInternal(
    barcode = barcode,
    count = count
)

internal fun BarcodeScannerUiItemInternal.toV2(): BarcodeScannerUiItem = BarcodeScannerUiItem(
    barcode = barcode,
    count = count
)

/**
 * Wraps one scanned item with a count chosen by the caller, and the step processor passes 1.
 */
fun BarcodeItem.toV2(count: Int): BarcodeScannerUiItem = BarcodeScannerUiItem(
    barcode = this,
    count = count
)
