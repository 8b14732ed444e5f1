/*
 * Orders Sizes by pixel area, largest first, by comparing the rhs area against the lhs area.
 */
package io.gallero.sdk.ui.camera

import android.util.Size

internal class SizeAreaDescendingComparator1<T> : Comparator<Size> {
    override fun compare(lhs: Size, rhs: Size): Int {
        return (rhs.height * rhs.width).compareTo(lhs.height * lhs.width)
    }
}
