/*
 * Holds the quality, optimization flag and encryption mode for saving an image, plus an optional
 * stream provider used for encryption. It converts these settings to and from a map, JSON and a
 * Parcel. Only the first three fields pass through those conversions. The encrypter lives only in
 * the in-memory object, so any copy rebuilt from JSON, a map or a Parcel has it set to null.
 */
package io.gallero.sdk.image

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.persistence.fileio.CoreStreamProvider
import org.json.JSONObject

data class SaveImageOptions(
        /**
         * Quality of the saved image.
         * Defaults to -1.
         */
        var quality: Int = -1,
        /**
         * Whether to optimize the image before saving. Defaults to false.
         */
        var optimize: Boolean = false,
        /**
         * Encryption mode of the saved image.
         * Defaults to [EncryptionMode.AUTO].
         */
        var encryptionMode: EncryptionMode = EncryptionMode.AUTO,
        /**
         * Provider of the encrypting stream. Neither parceled nor written to JSON.
         */
        var encrypter: CoreStreamProvider? = null
        ): Parcelable {

    /**
     * The copy shares the same encrypter instance rather than creating a new one.
     */
    fun clone() = SaveImageOptions(
            quality = quality,
            optimize = optimize,
            encryptionMode = encryptionMode,
            encrypter = encrypter
    )

    constructor(source: Map<String, Any>) : this(
            quality = if (source.containsKey("quality")) {
                // Any Number type is accepted, so a decimal quality such as 80.9 becomes 80.
                source["quality"]
                        .let { it as Number }.toInt()
            } else {
                -1
            },
            optimize = if (source.containsKey("optimize")) {
                source["optimize"]
                        .let { it as Boolean }
            } else {
                false
            },
            encryptionMode = if (source.containsKey("encryptionMode")) {
                source["encryptionMode"]
                        .let { it as String }
                        .let(EncryptionMode::fromJson)
            } else {
                EncryptionMode.AUTO
            }
    )

    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    override fun describeContents() = 0

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("quality", quality)
        json.put("optimize", optimize)
        json.put("encryptionMode", encryptionMode.toJson())
        return json
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(quality)
        // The flag travels as an int, 1 or 0, and CREATOR turns any nonzero value back into true.
        dest.writeInt(if (optimize) 1 else 0)
        dest.writeString(encryptionMode.name)
    }

    companion object {

        @JvmStatic
        fun default() = SaveImageOptions()

        @JvmField
        val CREATOR = object : Parcelable.Creator<SaveImageOptions> {
            // Reads quality, flag and mode in the order writeToParcel wrote them. A mode name that
            // is not in EncryptionMode makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) = SaveImageOptions(
                    quality = parcel.readInt(),
                    optimize = parcel.readInt() != 0,
                    encryptionMode = parcel.readString()!!.let(EncryptionMode::valueOf)
            )

            override fun newArray(size: Int) = arrayOfNulls<SaveImageOptions>(size)
        }

    }

}
