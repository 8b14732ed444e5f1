/*
 * Pairs a barcode with an integer count and makes the pair parcelable. It can be built from a
 * string-keyed map, deep-copied with clone, and closed; only the first close call closes the
 * barcode.
 */
package io.gallero.sdk.barcode.ui.result.model

import android.os.Parcelable
import io.gallero.sdk.barcode.BarcodeItem
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeScannerUiItemInternal(
    val barcode: BarcodeItem,
    val count: Int
) : AutoCloseable, Parcelable {

    /**
     * getValue throws if "barcode" or "count" is missing; count accepts any Number and is
     * converted with toInt, so 2.9 becomes 2.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any>) :
        this(
            barcode = BarcodeItem(source.getValue("barcode") as Map<String, Any>),
            count = (source.getValue("count") as Number).toInt()
        )

    public fun clone(): BarcodeScannerUiItemInternal {
        return BarcodeScannerUiItemInternal(
            barcode = barcode.clone(),
            count = count
        )
    }

    @IgnoredOnParcel
    private var _closed: Boolean = false

    override fun close() {
        if (_closed) return

        barcode.close()
        _closed = true
    }
}
