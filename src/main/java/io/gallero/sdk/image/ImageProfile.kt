/*
 * Holds two memory figures in megabytes and moves them between maps or JSON objects, a Parcel and
 * fresh copies. Missing map keys fall back to zero, the same as the constructor defaults. The
 * Parcel reads the two ints back in the same order that writeToParcel writes them.
 */
package io.gallero.sdk.image

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class ImageProfile(
    /**
     * The memory in MB allocated by a bitmap working on background thread.
     */
    var bitmapMemoryConsumption: Int = 0,
    /**
     * The memory in MB allocated by an image data hibernation.
     */
    var hibernationMemoryConsumption: Int = 0
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageProfile> = object : Parcelable.Creator<ImageProfile> {
            // Reads the bitmap value first, then the hibernation value; if this order differs from
            // writeToParcel, the two fields are swapped.
            override fun createFromParcel(source: Parcel): ImageProfile = ImageProfile(
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<ImageProfile?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = ImageProfile()

    }

    /**
     * Copy all variables from this instance to a new instance.
     */
    fun duplicate() = ImageProfile(bitmapMemoryConsumption, hibernationMemoryConsumption)

    /**
     * Each key is optional and defaults to 0; a value that is present must be a Number, so 2.7 is
     * truncated to 2 by toInt.
     */
    constructor(source: Map<String, Any>) : this(
        if (source.containsKey("bitmapMemoryConsumption")) (source["bitmapMemoryConsumption"] as Number).toInt() else 0,
        if (source.containsKey("hibernationMemoryConsumption")) (source["hibernationMemoryConsumption"] as Number).toInt() else 0
    )

    /**
     * JSON input is converted by toMap first, so it gets the same defaults and type checks as map
     * input.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    override fun describeContents() = 0

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("bitmapMemoryConsumption", bitmapMemoryConsumption)
        json.put("hibernationMemoryConsumption", hibernationMemoryConsumption)
        return json
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(bitmapMemoryConsumption)
        writeInt(hibernationMemoryConsumption)
    }
}
