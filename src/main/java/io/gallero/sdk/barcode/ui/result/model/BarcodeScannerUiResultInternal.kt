/*
 * Holds the zoom factor chosen in the scanner UI and the scanned items, and makes them parcelable.
 * clone deep-copies every item, and only the first close call closes the items.
 */
package io.gallero.sdk.barcode.ui.result.model

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeScannerUiResultInternal(
    val selectedZoomFactor: Double = 1.0,
    val items: List<BarcodeScannerUiItemInternal> = emptyList()
) : AutoCloseable, Parcelable {

    /**
     * Reads only "items", so selectedZoomFactor keeps its default of 1.0; a missing "items" key
     * gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any>) :
            this(
                items = if (source.containsKey("items")) (source["items"] as List<*>).map { BarcodeScannerUiItemInternal(it as Map<String, Any>) }.toList()
                else emptyList()
            )

    public fun clone(): BarcodeScannerUiResultInternal {
        return BarcodeScannerUiResultInternal(
            selectedZoomFactor = selectedZoomFactor,
            items = items.map { it.clone() }
        )
    }

    @IgnoredOnParcel
    private var _closed: Boolean = false

    override fun close() {
        if (_closed) return

        items.forEach { it.close() }
        _closed = true
    }

    companion object {
        @JvmStatic
        public fun default() = BarcodeScannerUiResultInternal()
    }
}
