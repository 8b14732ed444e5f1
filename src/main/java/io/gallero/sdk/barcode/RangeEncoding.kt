/*
 * Pairs a start and end index in a source string with a character encoding, and converts that
 * triple to and from JSON, plain maps and Parcels. JSON uses the keys start, end and encoding,
 * with the encoding going through CharacterEncoding.toJson and fromJson. The Parcel form stores
 * the enum name and reads it back with valueOf.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Associates a character encoding to use with a range of characters.
 */
@Suppress("KotlinJniMissingFunction")
@androidx.annotation.Keep
data class RangeEncoding(

    /** The start index in the source string where the encoding applies */
    val start: Int,

    /** The end index in the source string where the encoding applies */
    val end: Int,

    /** The encoding to use in the range */
    val encoding: CharacterEncoding

) : Parcelable {

    /**
     * getValue throws when a key is absent, and the Number casts accept any numeric value, so a
     * start of 4.9 becomes 4 through toInt.
     */
    constructor(source: Map<String, Any>) : this(

        start = (source.getValue("start") as Number).toInt(),

        end = (source.getValue("end") as Number).toInt(),

        encoding = CharacterEncoding.fromJson(source.getValue("encoding") as String)
    )

    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject =
        JSONObject().also { json ->

            json.put("start", start)

            json.put("end", end)

            json.put("encoding", encoding.toJson())
        }

    /**
     * Flattens the JSON object to a map and reuses the map constructor, so the same required keys
     * apply.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    /**
     * Create a copy of this object.
     */
    fun clone(): RangeEncoding =
        RangeEncoding(start, end, encoding)

    override fun describeContents(): Int = 0

    /**
     * Fields are written as start, end, then encoding, and createFromParcel must read them in this
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(start)

        dest.writeInt(end)

        dest.writeString(encoding.name)
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is RangeEncoding) return false

        if (start != other.start) return false

        if (end != other.end) return false

        if (encoding != other.encoding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = start.hashCode()

        result = 31 * result + end.hashCode()

        result = 31 * result + encoding.hashCode()

        return result
    }

    override fun toString(): String =
        "RangeEncoding(start=$start, end=$end, encoding=$encoding)"

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RangeEncoding> {

            // readString()!! throws if the parcel holds a null where the encoding name should be.
            override fun createFromParcel(parcel: Parcel): RangeEncoding =
                RangeEncoding(
                    start = parcel.readInt(),
                    end = parcel.readInt(),
                    encoding = CharacterEncoding.valueOf(parcel.readString()!!),
                )

            override fun newArray(size: Int): Array<RangeEncoding?> = arrayOfNulls(size)
        }
    }
}
