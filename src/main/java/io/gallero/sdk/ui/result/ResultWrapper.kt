/*
 * Packs a string id and a Class object into a Parcel and rebuilds them: writeToParcel writes the
 * id, then the class, and the private Parcel constructor reads them back in that same order, so
 * the two must change together.
 */
package io.gallero.sdk.ui.result

import android.os.Parcel
import android.os.Parcelable

data class ResultWrapper<T>(val resultId: String, val clazz: Class<T>) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as Class<T>
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resultId)
        dest.writeSerializable(clazz)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ResultWrapper<*>> {
            override fun createFromParcel(parcel: Parcel) = ResultWrapper<Any>(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ResultWrapper<*>>(size)
        }
    }
}
