/*
 * Draws a black rectangle over the whole view whose opacity follows an integer animator, giving a
 * progress fade-in and a quick fade-out. startProgressAnimation runs the animator up to
 * ANIMATION_MAX_VALUE, each update stores the value in fadeLevel and redraws, and onDraw turns
 * fadeLevel into paint alpha. stopProgressAnimation cancels and animates from the current level
 * back to 0. Both are posted to the view's message queue, so they run in the order called.
 */
package io.gallero.sdk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator

import com.dratezo.csmanager.R

internal class FadeAnimationView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * Width and height are still 0 at construction, so this starts empty until onMeasure and
     * onLayout size it to the view.
     */
    private val bounds: RectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
    private val bounceInterpolator = BounceInterpolator()
    private val linearInterpolator = LinearInterpolator()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private var fadeLevel: Int = 0
    private val animator: ValueAnimator
    var useBounceInterpolator = true

    init {

        context.theme.obtainStyledAttributes(attrs, R.styleable.FadeAnimationView, 0, 0).apply {
            try {
                // Index 0 of R.styleable.FadeAnimationView, defaulting to the bounce curve when the
                // attribute is absent.
                useBounceInterpolator = getBoolean(0, useBounceInterpolator)
            } finally {
                recycle()
            }
        }

        // The single value given here is replaced by setIntValues before every start.
        animator = ValueAnimator.ofInt(ANIMATION_MAX_VALUE)
        animator.addUpdateListener {
            // Updates arriving while the view is not VISIBLE are dropped, leaving fadeLevel at its
            // last value.
            if (visibility == VISIBLE) {
                fadeLevel = it.animatedValue as Int
                invalidate()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // At level 0 nothing is drawn; otherwise the multiplication comes before the integer
        // division, so level 50 gives 150 * 50 / 100 = 75 and level 1 still gives 1.
        if (fadeLevel > 0) {
            // scale the animation progress to the overlay alpha
            paint.alpha = MAX_ALPHA * fadeLevel / ANIMATION_MAX_VALUE
            canvas.drawRect(bounds, paint)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
    }

    fun startProgressAnimation() {
        post {
            // A run already in progress, fade-in or fade-out, is left untouched.
            if (!animator.isRunning) {
                animator.setDuration(if (useBounceInterpolator) ANIMATION_DURATION else ANIMATION_LINEAR_DURATION)
                animator.setIntValues(0, ANIMATION_MAX_VALUE)
                animator.interpolator = if (useBounceInterpolator) bounceInterpolator else linearInterpolator
                animator.start()
            }
        }
    }

    fun stopProgressAnimation() {
        post {
            // Cancelling leaves fadeLevel at the last applied value, which the fade-out then
            // starts from, so level 60 animates to 0 over 100 ms.
            animator.cancel()
            // fade back out from the current level
            if (fadeLevel > 0) {
                animator.setDuration(ANIMATION_UNFADE_DURATION)
                animator.interpolator = linearInterpolator
                animator.setIntValues(fadeLevel, 0)
                animator.start()
            }
            // Redraws even when there is nothing to fade out.
            invalidate()
        }
    }

    companion object {
        const val ANIMATION_UNFADE_DURATION = 100L
        const val ANIMATION_LINEAR_DURATION = 500L
        const val ANIMATION_DURATION = 3000L
        const val ANIMATION_MAX_VALUE = 100
        const val MAX_ALPHA = 150
    }
}
