package io.gallero.sdk.camera

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

import unnamed.ParcelCreators

/**
 * @property imageOrientation Orientation of the captured image.
 * @property isCapturedAutomatically Is `true` when the picture was captured automatically.
 */
data class CaptureInfo(
    val imageOrientation: Int,
    val isCapturedAutomatically: Boolean
) : Parcelable, Serializable {
    override fun describeContents() = 0

    /**
     * CREATOR must read fields in this order: orientation first, then the flag written as an int,
     * 1 for true and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(imageOrientation)
        writeInt(if (isCapturedAutomatically) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CaptureInfo> = ParcelCreators(17)
    }
}
