package io.gallero.sdk.camera

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import unnamed.ParcelCreator

/**
 * @property minZoomRatio Gets or sets the minimum zoom ratio. Should be between [MIN_ZOOM] and [MAX_ZOOM] and should be less than maxZoomRatio. On construction it is clamped to that range and swapped with maxZoomRatio if larger. Defaults to [MIN_ZOOM].
 * @property maxZoomRatio Gets or sets the maximum zoom ratio. Should be between [MIN_ZOOM] and [MAX_ZOOM] and should be greater than minZoomRatio. On construction it is clamped to that range and swapped with minZoomRatio if smaller. Defaults to [MAX_ZOOM].
 */
data class ZoomRange(
    var minZoomRatio: Float = MIN_ZOOM,
    var maxZoomRatio: Float = MAX_ZOOM
) : Parcelable, Serializable {

    companion object {
        const val MIN_ZOOM = 0.2f
        const val MAX_ZOOM = 100f

        @JvmField
        val CREATOR: Parcelable.Creator<ZoomRange> = ParcelCreator(11)
    }

    init {
        // Example: ZoomRange(150f, 0.1f) clamps to 100 and 0.2, then swaps to min 0.2, max 100.
        this.minZoomRatio = minZoomRatio.coerceIn(MIN_ZOOM, MAX_ZOOM)
        this.maxZoomRatio = this.maxZoomRatio.coerceIn(MIN_ZOOM, MAX_ZOOM)
        // Swapping keeps min <= max; equal values are kept as they are.
        if (this.minZoomRatio > this.maxZoomRatio) {
            val tmp = this.minZoomRatio
            this.minZoomRatio = this.maxZoomRatio
            this.maxZoomRatio = tmp
        }
    }

    override fun describeContents() = 0

    /**
     * CREATOR must read in the same order: min first, then max.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeFloat(minZoomRatio)
        writeFloat(maxZoomRatio)
    }
}
