/*
 * Turns one scan event into on-screen barcode polygons. The barcode list is read from the event's
 * first part. The second part's frame data are written into shared holders: origin, size, frame
 * rectangle, color and visibility. The drawing job then runs on the main dispatcher with those
 * holders, the barcodes, the style settings and both callbacks.
 */
package unnamed

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.ui_v2.barcode.components.ar_tracking.BarcodePolygonStyle
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CollectBarcodePolygonsJob(
    private val originX: NumberHolder,
    private val originY: NumberHolder,
    private val sizeValue: NumberHolder,
    private val rectState: ObjectHolder,
    private val colorState: ObjectHolder,
    private val visibleState: MutableFlag,
    private val styleMap: Map<*, *>,
    private val selectedState: ObjectHolder,
    private val polygonStyle: BarcodePolygonStyle,
    private val scope: EditCallback,
    private val onFirst: Function2<*, *, *>,
    private val onSecond: Function2<*, *, *>,
    private val polygonHelper: PolygonViewHelper
) {
    suspend fun run(result: ScanResultEvent?) {
        // The list is null when the event, or its first part, is missing.
        val barcodes: List<BarcodeItem>? = (result?.first as BarcodeScannerResult?)?.barcodes
        // Without a second part the holders keep their earlier values, and the polygons are drawn
        // with those.
        result?.second?.let { cb ->
            originX.value = cb.originX
            originY.value = cb.originY
            sizeValue.value = cb.size

            // a missing frame rectangle is reported as an empty one
            rectState.value = OffsetMapping(
                cb.bounds?.left?.toFloat() ?: 0f,
                cb.bounds?.top?.toFloat() ?: 0f,
                cb.bounds?.right?.toFloat() ?: 0f,
                cb.bounds?.bottom?.toFloat() ?: 0f
            )

            colorState.value = cb.color
            visibleState.value = cb.visible
        }

        // The holders updated above go to the drawing job, which runs on the main thread; run
        // returns only after this block completes.
        withContext(Dispatchers.Main) {
            ShowBarcodePolygonsJob(
                originX,
                originY,
                barcodes,
                styleMap,
                selectedState,
                polygonStyle,
                sizeValue,
                rectState,
                colorState,
                visibleState,
                scope,
                onFirst,
                onSecond,
                polygonHelper
            ).run(this)
        }
    }
}
