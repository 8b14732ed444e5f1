package io.gallero.sdk.image

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Specifies image quality and format to encode an image into a byte buffer.
 *
 * @property quality The quality (a number between 0 and 100) of a JPEG compression.
 * @property optimize Set to enable an additional optimization step for the higher quality profile used for a JPEG compression.
 * @property format The output format to use.
 */
data class EncodeImageOptions(
    var quality: Int = -1,
    var optimize: Boolean = false,
    var format: EncodingFormat = EncodingFormat.JPEG
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EncodeImageOptions> = object : Parcelable.Creator<EncodeImageOptions> {
            // Reads quality, optimize, then format, in the order writeToParcel writes them.
            // Reordering either side makes the round trip fail.
            override fun createFromParcel(source: Parcel): EncodeImageOptions = EncodeImageOptions(
                source.readInt(),
                source.readInt() != 0,
                EncodingFormat.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<EncodeImageOptions?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = EncodeImageOptions()

    }

    /**
     * Copy all variables from this instance to a new instance.
     */
    fun duplicate() = EncodeImageOptions(quality, optimize, format)

    /**
     * Each missing key falls back to the primary constructor's default, including quality -1,
     * which is outside the documented 0 to 100 range. A key whose value has another type throws
     * ClassCastException.
     */
    constructor(source: Map<String, Any>) : this(
        if (source.containsKey("quality")) (source["quality"] as Number).toInt() else -1,
        if (source.containsKey("optimize")) (source["optimize"] as Boolean) else false,
        if (source.containsKey("format")) EncodingFormat.fromJson(source["format"] as String)  else EncodingFormat.JPEG
    )

    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    override fun describeContents() = 0

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("quality", quality)
        json.put("optimize", optimize)
        json.put("format", format.toJson())
        return json
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(quality)
        // Parcel has no boolean write here, so optimize travels as 1 or 0 and is read back as
        // non-zero.
        writeInt((if (optimize) 1 else 0))
        // Stored by constant name, so renaming a constant breaks parcels that hold the old name.
        writeString(format.name)
    }
}
