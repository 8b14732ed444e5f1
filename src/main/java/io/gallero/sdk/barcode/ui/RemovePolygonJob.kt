/*
 * Removes the element's view from the polygons view, then updates the element's polygon using that
 * view's index in viewsPool.
 */
package io.gallero.sdk.barcode.ui

internal suspend fun removePolygon(view: BarcodePolygonsView, element: BarcodePolygonsView.BarcodeElement) {
    view.removeView(element.view)
    val idx = view.viewsPool.indexOf(element.view)
    view.updatePolygon(element, idx)
}
