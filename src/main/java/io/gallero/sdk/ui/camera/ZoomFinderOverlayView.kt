/*
 * Finder overlay that resizes its finder as zoomLevel changes and mirrors that level to sibling
 * zoom delegates. Setting zoomLevel clamps it to 1–100 and posts a recalculation. finderMath then
 * reports the new insets through onRecalculateDelegate, which posts applyInsets to update the
 * padding, push the level to every registered delegate, resize the content and redraw. Delegates
 * are collected from the parent's children on attach and dropped on detach.
 */
package io.gallero.sdk.ui.camera

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.ViewGroup
import com.dratezo.csmanager.R
import androidx.core.graphics.Insets
import unnamed.OnRecalculateListener

public class ZoomFinderOverlayView : FinderOverlayView {

    public var zoomModeEnabled: Boolean = false

    /**
     * Insertion-ordered set: a delegate added twice is stored once, and updates reach delegates in
     * the order they were added.
     */
    private val cameraZoomDelegates = LinkedHashSet<UiZoomDelegate>()

    public var zoomLevel: Float
        get() = finderMath.zoomLevel
        set(zoomLevel) {
            // Example: 0.5 becomes 1 and 150 becomes 100 before the posted recalculation.
            finderMath.zoomLevel = zoomLevel.coerceIn(1f, 100f)
            post {
                recalculateFinderView(this)
            }
        }

    public fun addCameraZoomDelegate(cameraZoomDelegate: UiZoomDelegate) {
        cameraZoomDelegates.add(cameraZoomDelegate)
        // update just added camera's zoom level to ours
        cameraZoomDelegate.setUiZoomLevel(zoomLevel)
    }

    public fun removeCameraZoomDelegate(cameraZoomDelegate: UiZoomDelegate) {
        cameraZoomDelegates.remove(cameraZoomDelegate)
    }

    override val finderMath: ZoomFinderCoreMath = ZoomFinderCoreMath()

    override val onRecalculateDelegate: OnRecalculateListener = OnRecalculateListener { kv ->
        postApplyInsets(this@ZoomFinderOverlayView, kv)
    }

    /**
     * Recalculates the finder insets for the current measured size.
     */
    override fun calculateFinderViewSize() {
        finderMath.calculateInsets(measuredWidth, measuredHeight)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Expects the parent to be a ViewGroup; every child of that parent implementing
        // UiZoomDelegate is registered, including this view if it does.
        val parentView = parent as ViewGroup
        var i = 0
        val childCount = parentView.childCount
        while (i < childCount) {
            val currentChild = parentView.getChildAt(i)
            if (currentChild is UiZoomDelegate) {
                addCameraZoomDelegate(currentChild)
            }
            i++
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach, zoom changes reach no delegate until the next attach collects them again.
        cameraZoomDelegates.clear()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Links the math to this view's delegate before any insets are calculated, since
        // calculateInsets calls it on every run.
        finderMath.onRecalculateDelegate = onRecalculateDelegate

        val themeAttrs: TypedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.FinderView, 0, 0)

        initFinderMathFromXml(themeAttrs, finderMath)
    }

    private companion object {
        private fun applyInsets(view: ZoomFinderOverlayView, kv: Insets) {
            view.overlayTopPadding = kv.top
            view.overlayBottomPadding = kv.bottom
            view.overlayLeftPadding = kv.left
            view.overlayRightPadding = kv.right

            // update tracked delegates
            val crntZoomLvl: Float = view.zoomLevel
            view.cameraZoomDelegates.forEach {
                it.setUiZoomLevel(crntZoomLvl)
            }
            view.resizeContentViews()
            view.initPaintAndRect()
            view.invalidate()
        }

        private fun postApplyInsets(view: ZoomFinderOverlayView, kv: Insets) {
            view.post { applyInsets(view, kv) }
        }

        private fun recalculateFinderView(view: ZoomFinderOverlayView) {
            view.calculateFinderViewSize()
        }
    }
}
