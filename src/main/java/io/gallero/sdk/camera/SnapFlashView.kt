package io.gallero.sdk.camera

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

class SnapFlashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /** Stops the animation */
        @JvmStatic
        fun stopSnapAnimation(view: SnapFlashView) {
            view.snapAnimatorInstance.cancel()
        }

        /**
         * Shows the [SnapFlashView] and runs the fading animation.
         */
        @JvmStatic
        fun showSnapFlash(view: SnapFlashView) {
            view.apply {
                // Every call restarts from near-opaque and visible, even if an earlier fade is
                // still running.
                alpha = 0.9f
                visibility = View.VISIBLE

                snapAnimatorInstance.apply {
                    animateToFinalPosition(0f)
                }
            }
        }
    }

    init {
        // The view stays hidden until a snap flash is shown
        visibility = View.GONE
        setBackgroundColor(android.graphics.Color.WHITE)
    }

    // lazy snap animation initialization
    private val snapAnimator = lazy { SpringAnimation(this, DynamicAnimation.ALPHA) }
    /**
     * The first call to show or stop creates the animator, so stopping before any show creates one
     * just to stop it.
     */
    private val snapAnimatorInstance: SpringAnimation
        get() = snapAnimator.value
}
