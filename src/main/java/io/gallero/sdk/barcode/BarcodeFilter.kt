/*
 * Accepts every barcode but rejects one that repeats an already added barcode. Subclasses can
 * override acceptsBarcode to narrow which barcodes pass.
 */
package io.gallero.sdk.barcode

open class BarcodeFilter: IBarcodeFilter {
    override fun acceptsBarcode(barcode: BarcodeItem): Boolean {
        return true
    }

    /**
     * A duplicate needs an equal format, byte-equal raw data and an equal extension. The same
     * bytes under a different format are still added.
     */
    override fun shouldAdd(barcode: BarcodeItem, addedBarcodes: List<BarcodeItem>): Boolean = acceptsBarcode(barcode)
            && addedBarcodes.none {
                (it.format == barcode.format) &&
                        (it.rawBytes contentEquals barcode.rawBytes) &&
                        (it.upcEanExtension == barcode.upcEanExtension)
            }
}
