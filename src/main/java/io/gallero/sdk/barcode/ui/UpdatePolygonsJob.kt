/*
 * Starts one async updatePolygon call per element in the receiver scope, passing each element's
 * list position, and suspends until all calls complete.
 */
package io.gallero.sdk.barcode.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.updatePolygons(
    elements: ArrayList<BarcodePolygonsView.BarcodeElement>,
    view: BarcodePolygonsView
) {
    elements.mapIndexed { index, element ->
        async { view.updatePolygon(element, index) }
    }
        .awaitAll()
}
