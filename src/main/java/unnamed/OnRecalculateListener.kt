package unnamed

import androidx.core.graphics.Insets

/**
 * Told the overlay paddings each time the finder math recalculates them.
 */
fun interface OnRecalculateListener {
    fun onRecalculate(calculatedInset: Insets)
}
