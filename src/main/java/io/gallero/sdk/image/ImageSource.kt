/*
 * Describes where an image came from: a source type plus an optional file path. It converts to and
 * from a JSON object or map and an Android Parcel, and each form carries both fields.
 */
package io.gallero.sdk.image

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class ImageSource(
    var type: ImageSourceType,
    var filePath: String?,
) : Parcelable {
    /**
     * "type" must be present, since getValue throws otherwise, and must name an ImageSourceType
     * constant; filePath becomes null when its key is missing or holds JSONObject.NULL.
     */
    constructor(source: Map<String, Any?>) : this(
        type = ImageSourceType.fromJson(source.getValue("type") as String),
        filePath = if ((source["filePath"] ?: JSONObject.NULL) != JSONObject.NULL) source["filePath"] as String else null,
    )
    constructor(json: JSONObject) : this(json.toMap())

    fun clone() = copy(
        type = type,
        filePath = filePath.takeIf { true },
    )
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val r = JSONObject()
        r.put("type", type.toJson())
        // A null path is written as JSONObject.NULL so the key is still present, and the map
        // constructor reads it back as null.
        r.put("filePath", filePath ?: JSONObject.NULL)
        return r
    }

    override fun describeContents(): Int =  0

    /**
     * Writes the type name and then the path; createFromParcel reads them back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(filePath)
    }

    class Creator : Parcelable.Creator<ImageSource> {
        override fun createFromParcel(parcel: Parcel) = ImageSource(
            type = ImageSourceType.valueOf(parcel.readString()!!),
            filePath = parcel.readString(),
        )
        override fun newArray(size: Int) = arrayOfNulls<ImageSource>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageSource> = Creator()
    }

}
