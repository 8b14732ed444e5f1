/*
 * Connects the finder math to an Android view. Size changes and the inset, padding and ratio
 * setters each trigger a calculation, and the listener posts the result to the UI thread. Once
 * applied, the paddings define the rectangle that onDraw cuts out of the dim layer and the bounds
 * of the three placeholder lists. Setters that reach the math go through math() so the listener is
 * attached before calculating, while the color, stroke and enabled setters only store a value and
 * invalidate. The extension functions turn another view's height into a top or bottom safe-area
 * inset, at once if it is already laid out, otherwise after its next layout.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.Insets
import com.dratezo.csmanager.R
import io.gallero.sdk.geometry.AspectRatio
import io.gallero.sdk.ui.IFinderViewController
import unnamed.FinderViewLike
import unnamed.OnRecalculateListener

/**
 * Dims the camera preview around the finder and strokes the finder's outline. The finder rectangle
 * is what [finderMath] computes from the finder insets, the safe area, the required aspect ratio
 * and the preview size: the view keeps the result as overlay paddings. Placeholder views are laid
 * above, below and inside the finder.
 */
open class FinderOverlayView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    IFinderViewController, FinderViewLike {

    /**
     * XML attributes go only into this instance, which finderMath returns unless a subclass
     * overrides it.
     */
    private val defaultFinderMath = FinderCoreMath()

    /**
     * Each calculation reads this getter, so an override should return the same instance on every
     * call to keep its insets and listener.
     */
    open val finderMath: FinderCoreMath
        get() = defaultFinderMath

    /**
     * Applies the calculated paddings on the UI thread and redraws.
     */
    open val onRecalculateDelegate: OnRecalculateListener = OnRecalculateListener { insets ->
        post { applyInsets(insets) }
    }

    /**
     * Exposes the same math to FinderViewLike users.
     */
    override val finderCoreMath: FinderCoreMath?
        get() = finderMath

    /**
     * Last applied paddings. These, not the math's own fields, drive drawing and placeholder
     * layout, and applyInsets updates them on the UI thread.
     */
    var overlayTopPadding: Int = 0
    var overlayBottomPadding: Int = 0
    var overlayLeftPadding: Int = 0
    var overlayRightPadding: Int = 0

    /**
     * Half-transparent black dim by default.
     */
    private var overlayColor = Color.argb(0x80, 0, 0, 0)
    private var strokeColor = Color.WHITE
    private var strokeWidth = 2
    private var finderEnabled = true
    private var autoSnapProgressEnabled = false
    private var autoSnappingProgressStrokeColor = Color.WHITE
    private var autoSnappingProgressStrokeWidth = 2

    /**
     * Reused across draws; initPaintAndRect refreshes their settings each time.
     */
    private val overlayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val finderRect = RectF()

    /**
     * Views added through the placeholder methods, resized whenever a padding set is applied.
     */
    private val topPlaceholders = ArrayList<View>()
    private val bottomPlaceholders = ArrayList<View>()
    private val finderPlaceholders = ArrayList<View>()

    init {
        // ViewGroups skip onDraw by default; this enables it so the overlay is drawn.
        setWillNotDraw(false)
        // finderMath is not called here, because in a subclass that overrides it the subclass's
        // fields are not yet initialized while this constructor runs.
        initFinderMathFromXml(
            context.theme.obtainStyledAttributes(attrs, R.styleable.FinderView, 0, 0),
            defaultFinderMath
        )
        initPaintAndRect()
    }

    /**
     * Reads the finder attributes into the view and [finderMath], then recycles [typedArray].
     */
    fun initFinderMathFromXml(typedArray: TypedArray, finderMath: FinderCoreMath) {
        // Each attribute falls back to the current value when absent, so the -1 fixed sizes stay
        // unset; the finally block recycles the array even if a read throws.
        try {
            overlayColor = typedArray.getColor(R.styleable.FinderView_finder_overlay_color, overlayColor)
            strokeColor = typedArray.getColor(R.styleable.FinderView_finder_stroke_color, strokeColor)
            strokeWidth = typedArray.getDimensionPixelSize(R.styleable.FinderView_finder_stroke_width, strokeWidth)
            finderMath.fixedFinderWidthInPx =
                typedArray.getDimensionPixelSize(R.styleable.FinderView_finder_fixed_width, finderMath.fixedFinderWidthInPx)
            finderMath.fixedFinderHeightInPx =
                typedArray.getDimensionPixelSize(R.styleable.FinderView_finder_fixed_height, finderMath.fixedFinderHeightInPx)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * The math reports back through [onRecalculateDelegate]; it is joined here, after
     * construction, because subclasses supply their own math.
     */
    private fun math(): FinderCoreMath = finderMath.also { it.onRecalculateDelegate = onRecalculateDelegate }

    /**
     * Recomputes from the current measured size; the result arrives later through the posted
     * listener.
     */
    open fun calculateFinderViewSize() {
        math().calculateInsets(measuredWidth, measuredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs on every size change, including the first layout, so the finder follows rotation
        // and resizing.
        calculateFinderViewSize()
    }

    /**
     * The fields are set first because the placeholder params, the rectangle and the redraw all
     * read them.
     */
    private fun applyInsets(insets: Insets) {
        overlayTopPadding = insets.top
        overlayBottomPadding = insets.bottom
        overlayLeftPadding = insets.left
        overlayRightPadding = insets.right
        resizeContentViews()
        initPaintAndRect()
        invalidate()
    }

    fun initPaintAndRect() {
        overlayPaint.color = overlayColor
        overlayPaint.style = Paint.Style.FILL
        strokePaint.color = strokeColor
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth.toFloat()
        // The finder rectangle is the view minus the paddings: width 1080 with left and right
        // paddings of 100 spans x 100 to 980.
        finderRect.set(
            overlayLeftPadding.toFloat(),
            overlayTopPadding.toFloat(),
            (width - overlayRightPadding).toFloat(),
            (height - overlayBottomPadding).toFloat()
        )
    }

    /**
     * Top placeholders fill the space above the finder, bottom ones the space below it, finder
     * placeholders the finder itself.
     */
    fun resizeContentViews() {
        topPlaceholders.forEach {
            // Height equals the top padding, so the view ends at the finder's top edge; setting
            // layoutParams requests a new layout.
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, overlayTopPadding, Gravity.TOP)
        }
        bottomPlaceholders.forEach {
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, overlayBottomPadding, Gravity.BOTTOM)
        }
        finderPlaceholders.forEach {
            // Sized and offset to match finderRect; coerceAtLeast keeps the size at 0 when the
            // paddings exceed the view.
            it.layoutParams = LayoutParams(
                (width - overlayLeftPadding - overlayRightPadding).coerceAtLeast(0),
                (height - overlayTopPadding - overlayBottomPadding).coerceAtLeast(0)
            ).apply {
                leftMargin = overlayLeftPadding
                topMargin = overlayTopPadding
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With the finder disabled, neither the dim layer nor the outline is drawn.
        if (!finderEnabled) {
            return
        }
        // Refreshes the paints so the color and stroke setters, which only invalidate, take effect
        // here.
        initPaintAndRect()
        val overlay = Path().apply {
            // EVEN_ODD turns the inner rectangle into a hole, so only the area outside the finder
            // is dimmed.
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            addRect(finderRect, Path.Direction.CW)
        }
        canvas.drawPath(overlay, overlayPaint)
        // The stroke is centered on the rectangle's edges, so half its width falls inside the
        // finder.
        canvas.drawRect(finderRect, strokePaint)
    }

    override fun setOverlayColor(overlayColor: Int) {
        this.overlayColor = overlayColor
        invalidate()
    }

    override fun setSafeAreaInset(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        // Null sides keep their current value, so callers can change one side only, as the
        // extension functions below do.
        val current = finderMath.safeAreaInsets
        finderMath.safeAreaInsets = Insets.of(
            left ?: current.left, top ?: current.top, right ?: current.right, bottom ?: current.bottom
        )
        math().recalculate()
    }

    override fun setStrokeWidth(strokeWidth: Int) {
        this.strokeWidth = strokeWidth
        invalidate()
    }

    override fun setStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        invalidate()
    }

    override fun setFinderMinPadding(padding: Int) {
        // Same finder inset on all four sides.
        setFinderInset(padding, padding, padding, padding)
    }

    override fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>) {
        // A non-empty list makes the math ignore the fixed finder size.
        finderMath.requiredAspectRatiosInternal = requiredAspectRatios
        math().recalculate()
    }

    override fun setFinderInset(left: Int?, top: Int?, right: Int?, bottom: Int?) {
        val current = finderMath.finderInsets
        finderMath.finderInsets = Insets.of(
            left ?: current.left, top ?: current.top, right ?: current.right, bottom ?: current.bottom
        )
        math().recalculate()
    }

    override fun setFinderEnabled(enabled: Boolean) {
        // Affects drawing only; paddings and placeholder sizes still follow the math.
        finderEnabled = enabled
        invalidate()
    }

    override fun setAutoSnapProgressEnabled(enabled: Boolean) {
        autoSnapProgressEnabled = enabled
    }

    override fun setAutoSnappingProgressStrokeColor(color: Int) {
        autoSnappingProgressStrokeColor = color
    }

    override fun setAutoSnappingProgressStrokeWidth(width: Int) {
        autoSnappingProgressStrokeWidth = width
    }

    override fun addTopPlaceholder(view: View) {
        topPlaceholders.add(view)
        // Added to the list before sizing, so resizeContentViews gives the new view the current
        // paddings at once.
        addView(view)
        resizeContentViews()
    }

    override fun addBottomPlaceholder(view: View) {
        bottomPlaceholders.add(view)
        addView(view)
        resizeContentViews()
    }

    override fun addFinderPlaceholder(view: View) {
        finderPlaceholders.add(view)
        addView(view)
        resizeContentViews()
    }
}

/**
 * Uses the view's height as the bottom safe inset, at once when its layout is current, otherwise
 * on its next layout. The listener then removes itself, so later height changes are not followed.
 */
internal fun FinderOverlayView.setViewAsBottomSafeArea(view: View) {
    if (view.isLaidOut && !view.isLayoutRequested) {
        val param = view.layoutParams
        setSafeAreaInset(
            bottom = view.height
        )
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removed first so the inset comes from a single layout pass.
                v.removeOnLayoutChangeListener(this)
                val param = v.layoutParams
                setSafeAreaInset(
                    bottom = v.height
                )
            }
        })
    }
}

/**
 * Top counterpart: the view's height becomes the top safe inset, once.
 */
internal fun FinderOverlayView.setViewAsTopSafeArea(view: View) {
    if (view.isLaidOut && !view.isLayoutRequested) {
        setSafeAreaInset(top = view.height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                setSafeAreaInset(top = view.height)
            }
        })
    }
}

/**
 * Same logic for any IFinderViewController; only the top safe inset changes.
 */
internal fun IFinderViewController.setViewAsTopSafeArea(view: View) {
    if (view.isLaidOut && !view.isLayoutRequested) {
        setSafeAreaInset(top = view.height)
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                setSafeAreaInset(top = view.height)
            }
        })
    }
}

/**
 * Bottom counterpart for any IFinderViewController; the height is read once, on the first
 * completed layout.
 */
internal fun IFinderViewController.setViewAsBottomSafeArea(view: View) {
    if (view.isLaidOut && !view.isLayoutRequested) {
        val param = view.layoutParams
        setSafeAreaInset(
            bottom = view.height
        )
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                val param = v.layoutParams
                setSafeAreaInset(
                    bottom = v.height
                )
            }
        })
    }
}
