package io.gallero.sdk.barcode.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.dynamicanimation.animation.SpringAnimation
import io.gallero.common.Result
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.ui.BasePolygonView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import unnamed.FrameProcessor
import unnamed.ScanCallback

/**
 * Selection overlay of [BarcodeScannerView]: a polygon and a text label for each barcode of the last
 * scanned frame. Polygon corners are kept in 0..1 view coordinates and move to their new place with spring
 * animations; the labels are child views that can be tapped.
 */
class BarcodePolygonsView(context: Context, attrs: AttributeSet?) : BasePolygonView(context, attrs) {

    constructor(context: Context) : this(context, null)

    /** One barcode on screen: its label view, the animations of its corners and the corners themselves. */
    class BarcodeElement(var barcodeItem: BarcodeItem, var target: FloatArray) {
        var view: View? = null
        var animators: List<SpringAnimation> = emptyList()
        val points: FloatArray = target.copyOf()
        var highlighted = false
    }

    interface BarcodeAppearanceDelegate {
        fun getPolygonStyle(defaultStyle: BarcodePolygonStyle, barcodeItem: BarcodeItem): BarcodePolygonStyle
        fun getTextViewStyle(defaultStyle: BarcodeTextViewStyle, barcodeItem: BarcodeItem): BarcodeTextViewStyle
    }

    interface BarcodeHighlightDelegate {
        fun shouldHighlight(barcodeItem: BarcodeItem): Boolean
    }

    interface BarcodeStringDelegate {
        fun overrideString(text: String, barcodeItem: BarcodeItem): String
    }

    data class BarcodePolygonStyle(
        val polygonColor: Int,
        val highlightedPolygonColor: Int,
        val strokeColor: Int,
        val highlightedStrokeColor: Int
    )

    data class BarcodeTextViewStyle(
        val textColor: Int,
        val highlightedTextColor: Int,
        val textContainerColor: Int,
        val highlightedTextContainerColor: Int,
        val textFormat: BarcodeOverlayTextFormat
    )

    var barcodeAppearanceDelegate: BarcodeAppearanceDelegate? = null
    var barcodeHighlightDelegate: BarcodeHighlightDelegate? = null
    var barcodeStringDelegate: BarcodeStringDelegate? = null
    internal var onBarcodeClicked: ((BarcodeItem) -> Unit)? = null

    private val defaultPolygonStyle = BarcodePolygonStyle(
        Color.parseColor("#3300CFA6"), Color.parseColor("#33C81A3C"),
        Color.parseColor("#CC00CFA6"), Color.parseColor("#CCC81A3C")
    )
    private val defaultTextViewStyle = BarcodeTextViewStyle(
        Color.BLACK, Color.WHITE, Color.parseColor("#CC00CFA6"), Color.parseColor("#CCC81A3C"),
        BarcodeOverlayTextFormat.CODE
    )

    /** Label views on screen, in the order of [elements]. */
    internal val viewsPool = ArrayList<View>()

    /** The barcodes now drawn. Read and changed on the main thread. */
    val elements = ArrayList<BarcodeElement>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val path = Path()
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
    }

    init {
        setWillNotDraw(false)
    }

    /**
     * Frame handler side: maps the barcodes of a successful result from the scanned (maybe cropped) image to
     * the whole frame and shows them on the main thread. Failures leave the overlay as it is.
     */
    internal fun handleResult(result: Result<BarcodeScannerResult>, frame: ScanCallback): Boolean {
        if (result !is Result.Success) return false
        val crop = frame.bestScanAreaRect
        val barcodes = result.data.barcodes.map { item ->
            val polygon: List<PointF> = if (crop == null) item.quadNormalized
            else FrameProcessor.mapPolygonToPointsArray(item.quadNormalized, frame.width, frame.height, frame.orientation, RectF(crop))
            item to FloatArray(8) { i -> polygon.getOrNull(i / 2)?.let { if (i % 2 == 0) it.x else it.y } ?: 0f }
        }
        post { showBarcodes(barcodes) }
        return false
    }

    /**
     * Keeps the elements of barcodes seen again (same format and text; their corners spring to the new place),
     * adds the new ones and removes the rest.
     */
    private fun showBarcodes(barcodes: List<Pair<BarcodeItem, FloatArray>>) {
        val remaining = ArrayList(elements)
        val next = ArrayList<BarcodeElement>()
        for ((item, target) in barcodes) {
            val old = remaining.firstOrNull { it.barcodeItem.format == item.format && it.barcodeItem.text == item.text }
            val element = old?.also {
                remaining.remove(it)
                it.barcodeItem = item
                it.target = target
            } ?: BarcodeElement(item, target)
            element.highlighted = barcodeHighlightDelegate?.shouldHighlight(item) ?: false
            next.add(element)
        }
        elements.clear()
        elements.addAll(next.sortedWith(ElementComparator({ it: Any? -> (it as BarcodeElement).highlighted }, 0)))
        scope.launch {
            remaining.forEach { removePolygon(this@BarcodePolygonsView, it) }
            elements.forEach { bindLabel(it) }
            updatePolygons(ArrayList(elements), this@BarcodePolygonsView)
            invalidate()
        }
    }

    /** Removes every barcode. */
    fun clearBarcodes() {
        val cleared = ArrayList(elements)
        elements.clear()
        viewsPool.toList().forEach { removeView(it) }
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = ClearElementsCoroutine(cleared, null) as suspend CoroutineScope.() -> Unit)
        invalidate()
    }

    override fun removeView(view: View?) {
        super.removeView(view)
        viewsPool.remove(view)
    }

    private fun bindLabel(element: BarcodeElement) {
        val label = (element.view as? TextView) ?: TextView(context).also {
            element.view = it
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            viewsPool.add(it)
        }
        val item = element.barcodeItem
        val style = barcodeAppearanceDelegate?.getTextViewStyle(defaultTextViewStyle, item) ?: defaultTextViewStyle
        val text = when (style.textFormat) {
            BarcodeOverlayTextFormat.NONE -> ""
            BarcodeOverlayTextFormat.CODE -> item.text
            BarcodeOverlayTextFormat.CODE_AND_TYPE -> "${item.text}\n${item.format.name}"
        }
        label.text = barcodeStringDelegate?.overrideString(text, item) ?: text
        label.visibility = if (style.textFormat == BarcodeOverlayTextFormat.NONE) View.GONE else View.VISIBLE
        label.setTextColor(if (element.highlighted) style.highlightedTextColor else style.textColor)
        label.setBackgroundColor(if (element.highlighted) style.highlightedTextContainerColor else style.textContainerColor)
        label.setOnClickListener { onBarcodeClicked?.invoke(element.barcodeItem) }
        label.bringToFront()
    }

    /**
     * Moves an element to its target corners: a spring animation per coordinate once it is on screen, at
     * once before that. A negative index means the element has left the overlay: its animations stop.
     */
    internal fun updatePolygon(element: BarcodeElement, index: Int) {
        element.animators.forEach { it.cancel() }
        if (index < 0) {
            element.animators = emptyList()
            return
        }
        val label = element.view
        if (label != null && width > 0) {
            // The label sits under the lowest corner, at the left-most corner.
            val xs = element.target.filterIndexed { i, _ -> i % 2 == 0 }
            val ys = element.target.filterIndexed { i, _ -> i % 2 == 1 }
            label.x = xs.min() * width
            label.y = ys.max() * height
        }
        if (element.animators.isEmpty() && element.points.contentEquals(element.target)) return
        element.animators = element.target.indices.map { i ->
            SpringAnimation(element, PointCoordinateProperty(i), element.target[i]).apply {
                addUpdateListener { _, _, _ -> invalidate() }
                start()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (element in elements) {
            val style = barcodeAppearanceDelegate?.getPolygonStyle(defaultPolygonStyle, element.barcodeItem)
                ?: defaultPolygonStyle
            val p = element.points
            path.reset()
            path.moveTo(p[0] * width, p[1] * height)
            for (i in 2 until p.size step 2) path.lineTo(p[i] * width, p[i + 1] * height)
            path.close()
            fillPaint.color = if (element.highlighted) style.highlightedPolygonColor else style.polygonColor
            strokePaint.color = if (element.highlighted) style.highlightedStrokeColor else style.strokeColor
            canvas.drawPath(path, fillPaint)
            canvas.drawPath(path, strokePaint)
        }
    }

    companion object {
        /** Orders elements by the value [selector] gives (false before true), as `compareBy` does. */
        @JvmStatic
        fun compareElements(selector: (Any?) -> Comparable<*>?, a: Any?, b: Any?): Int =
            compareValues(selector(a), selector(b))
    }
}
