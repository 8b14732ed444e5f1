/*
 * Holds the display row for one scanned barcode, keyed by uuid.
 */
package io.gallero.sdk.ui_v2.barcode.common.model

import android.graphics.Bitmap
import io.gallero.sdk.barcode.BarcodeItem

/**
 * The defaults describe one ready item: count 1, no loading or error flag, and Int.MAX_VALUE as
 * the expected count.
 */
data class BarcodeFormattedData(
    val uuid: String,
    val title: String,
    val subtitle: String,
    val barcodeImage: String? = null,
    val barcodeImageBitmap: Bitmap? = null,
    val count: Int = 1,
    val expectedCount: Int = Int.MAX_VALUE,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val barcodeItem: BarcodeItem? = null,
    val timestamp: Long? = null
)
