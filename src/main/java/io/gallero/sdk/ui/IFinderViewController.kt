/*
 * Declares how callers style and position a finder overlay: overlay and stroke colours, stroke
 * width, minimum padding, insets, required aspect ratios, the auto-snap progress stroke, and
 * placeholder views above, below and inside the finder. The two inset setters take nullable sides
 * that default to null, so a caller can pass only the sides it wants to set.
 */
package io.gallero.sdk.ui

import android.view.View

import io.gallero.sdk.geometry.AspectRatio

interface IFinderViewController {

    fun setOverlayColor(overlayColor: Int)

    fun setSafeAreaInset(
            left: Int? = null,
            top: Int? = null,
            right: Int? = null,
            bottom: Int? = null)

    fun setStrokeWidth(strokeWidth: Int)

    fun setStrokeColor(strokeColor: Int)

    fun setFinderMinPadding(padding: Int)

    fun setRequiredAspectRatios(requiredAspectRatios: List<AspectRatio>)

    fun setFinderInset(
            left: Int? = null,
            top: Int? = null,
            right: Int? = null,
            bottom: Int? = null)

    fun setFinderEnabled(enabled: Boolean)

    fun setAutoSnapProgressEnabled(enabled: Boolean)

    fun setAutoSnappingProgressStrokeColor(color: Int)

    fun setAutoSnappingProgressStrokeWidth(width: Int)

    fun addTopPlaceholder(view: View)

    fun addBottomPlaceholder(view: View)

    fun addFinderPlaceholder(view: View)

}
