package io.gallero.sdk.image

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * This object basically tracks the meta information of an image.
 *
 * @property height The image height in pixels.
 * @property width The image width in pixels.
 * @property maxByteSize The image maximum byte size as a buffer.
 */
data class ImageInfo(
    var height: Int,
    var width: Int,
    var maxByteSize: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageInfo> = object : Parcelable.Creator<ImageInfo> {
            // Order must match writeToParcel: height, width, maxByteSize. All three are ints, so a
            // mismatch swaps values silently.
            override fun createFromParcel(source: Parcel): ImageInfo = ImageInfo(
                source.readInt(),
                source.readInt(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<ImageInfo?> = arrayOfNulls(size)
        }

    }

    /**
     * Copy all variables from this instance to a new instance.
     */
    fun duplicate() = ImageInfo(height, width, maxByteSize)

    /**
     * All three keys are required, with no defaults, unlike the other option types. Any Number is
     * accepted, and toInt truncates fractions, so 720.9 becomes 720.
     */
    constructor(source: Map<String, Any>) : this(
        (source.getValue("height") as Number).toInt(),
        (source.getValue("width") as Number).toInt(),
        (source.getValue("maxByteSize") as Number).toInt()
    )

    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    override fun describeContents() = 0

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("height", height)
        json.put("width", width)
        json.put("maxByteSize", maxByteSize)
        return json
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(height)
        writeInt(width)
        writeInt(maxByteSize)
    }
}
