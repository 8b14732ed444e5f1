/*
 * Draws barcode outlines from one scan result as filled, stroked polygons over the view. The
 * companion handleResult runs on the frame handler side. It takes a successful
 * BarcodeScannerResult, maps each normalized quad into frame coordinates when the frame has a best
 * scan area, and posts showBarcodes to the main thread. showBarcodes stores one render state per
 * accepted barcode in states, which onDraw scales by the view's current size; clearBarcodes
 * empties that list.
 */
package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.ui.BasePolygonView
import unnamed.FrameProcessor
import unnamed.ScanCallback

/**
 * Overlay that draws the polygons of the barcodes of one result, without animation, until it is cleared.
 * Only barcodes the [acceptanceDelegate] accepts are drawn.
 */
class BarcodePolygonsStaticView(context: Context, attrs: AttributeSet?) : BasePolygonView(context, attrs) {

    constructor(context: Context) : this(context, null)

    fun interface BarcodeAcceptanceDelegate {
        fun shouldAccept(barcodeItem: BarcodeItem): Boolean
    }

    data class BarcodePolygonStyle(val fillColor: Int, val strokeColor: Int, val strokeWidth: Float)

    /**
     * Consulted only inside showBarcodes, so swapping the delegate affects the next result, not
     * the polygons already drawn.
     */
    var acceptanceDelegate: BarcodeAcceptanceDelegate = AcceptAllBarcodesDelegate()
    /**
     * The stroke width is 3 dp in pixels; for example, 9 px at density 3.
     */
    private val polygonStyle = BarcodePolygonStyle(
        Color.parseColor("#3300CFA6"), Color.parseColor("#CC00CFA6"), 3f * resources.displayMetrics.density
    )

    /**
     * Touched only on the main thread, since showBarcodes arrives through view.post and onDraw
     * runs on the UI thread.
     */
    private val states = ArrayList<PolygonRenderState>()

    init {
        /**
         * Makes sure onDraw is called even if the base view is set to skip drawing.
         */
        setWillNotDraw(false)
    }

    /** Shows the accepted barcodes; the corners are 0..1 coordinates of the view. */
    private fun showBarcodes(barcodes: List<Pair<BarcodeItem, List<PointF>>>) {
        // Replaces instead of merging, so each result discards the previous polygons.
        states.clear()
        for ((item, polygon) in barcodes) {
            if (!acceptanceDelegate.shouldAccept(item)) continue
            val state = PolygonRenderState(item, polygonStyle)
            // Copies at most four corners; a shorter polygon leaves the remaining unitSquare slots
            // untouched.
            polygon.take(4).forEachIndexed { i, p ->
                state.unitSquare[2 * i] = p.x
                state.unitSquare[2 * i + 1] = p.y
            }
            state.fillPaint.style = Paint.Style.FILL
            state.strokePaint.style = Paint.Style.STROKE
            states.add(state)
        }
        invalidate()
    }

    fun clearBarcodes() {
        states.clear()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (state in states) {
            val p = state.unitSquare
            state.path.reset()
            state.path.moveTo(p[0] * width, p[1] * height)
            // The coordinates are x,y pairs, so stepping by 2 from index 2 adds an edge to each
            // later corner. For example, 8 floats give edges to corners 1, 2 and 3, and close()
            // then adds the edge back to corner 0.
            for (i in 2 until p.size step 2) state.path.lineTo(p[i] * width, p[i + 1] * height)
            state.path.close()
            // The colours and stroke width are reapplied from the stored style on every draw.
            state.fillPaint.color = state.style.fillColor
            state.strokePaint.color = state.style.strokeColor
            state.strokePaint.strokeWidth = state.style.strokeWidth
            canvas.drawPath(state.path, state.fillPaint)
            canvas.drawPath(state.path, state.strokePaint)
        }
    }

    companion object {
        /** Frame handler side: shows the barcodes of a successful result on the main thread. */
        @JvmStatic
        fun handleResult(view: BarcodePolygonsStaticView, result: Result<*>, frame: ScanCallback): Boolean {
            // A failed result or non-BarcodeScannerResult data returns false without touching the
            // overlay, so the old polygons stay on screen.
            val data = (result as? Result.Success<*>)?.data as? BarcodeScannerResult ?: return false
            val crop = frame.bestScanAreaRect
            val barcodes = data.barcodes.map { item ->
                item to if (crop == null) item.quadNormalized
                else FrameProcessor.mapPolygonToPointsArray(item.quadNormalized, frame.width, frame.height, frame.orientation, RectF(crop))
            }
            // The mapping above runs on the caller's thread; only the change to states is moved
            // onto the UI thread.
            view.post { view.showBarcodes(barcodes) }
            return false
        }
    }
}
