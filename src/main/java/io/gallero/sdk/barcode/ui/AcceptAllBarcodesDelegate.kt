/*
 * Delegate that accepts every barcode item it is asked about.
 */
package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.BarcodeItem

class AcceptAllBarcodesDelegate : BarcodePolygonsStaticView.BarcodeAcceptanceDelegate {
    override fun shouldAccept(barcodeItem: BarcodeItem) = true
}
