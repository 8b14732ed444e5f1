package io.gallero.sdk.genericdocument

import android.os.Parcel
import android.os.Parcelable

data class FieldProperties(
    /** Default text value to be shown in the field. */
    val defaultDisplayText: String,
    /** Visibility state of the field. */
    val defaultDisplayState: DisplayState
) : Parcelable {

    /**
     * Defines the visibility of the field:
     *  - Hidden: The field is always hidden.
     *  - VisibleIfNotEmpty: The field is only visible if it is not empty.
     *  - AlwaysVisible: The field is always visible.
     */
    enum class DisplayState {
        Hidden,
        VisibleIfNotEmpty,
        AlwaysVisible
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        parcel.writeString(defaultDisplayText)
        // The constant's name goes into the parcel, and createFromParcel reads it back with
        // valueOf, so renaming a constant breaks reading.
        parcel.writeString(defaultDisplayState.name)
    }

    class Creator : Parcelable.Creator<FieldProperties> {
        override fun createFromParcel(parcel: Parcel) = FieldProperties(
            parcel.readString()!!,
            DisplayState.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<FieldProperties?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldProperties> = Creator()
    }
}
