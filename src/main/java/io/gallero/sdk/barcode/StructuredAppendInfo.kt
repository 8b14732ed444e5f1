/*
 * Holds one part's position in a Structured Append sequence (its count, index and shared id) and
 * converts it to and from JSON, plain maps and Parcels. JSON and maps use the keys count, index
 * and id. The Parcel form writes the same three fields in that order, and CREATOR reads them back
 * in the same order. equals and hashCode compare all three fields.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Contains information about Structured Append (multi-part barcodes).
 */
@Suppress("KotlinJniMissingFunction")
@androidx.annotation.Keep
data class StructuredAppendInfo(
    /** Total number of parts in the Structured Append sequence. */
    val count: Int,

    /** Index of this part in the Structured Append sequence. */
    val index: Int,

    /** Sequence identifier shared across all parts belonging to the same Structured Append sequence. */
    val id: String
) : Parcelable {

    /**
     * getValue throws on a missing key, and values of any Number type are narrowed with toInt, so
     * a JSON count of 3.0 yields 3.
     */
    constructor(source: Map<String, Any>) : this(

        count = (source.getValue("count") as Number).toInt(),

        index = (source.getValue("index") as Number).toInt(),

        id = source.getValue("id") as String,
    )

    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject =
        JSONObject().also { json ->

            json.put("count", count)

            json.put("index", index)

            json.put("id", id)
        }

    /**
     * Converts the JSON object to a map first, so it needs the same three keys as the map
     * constructor.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    /**
     * Create a copy of this object.
     */
    fun clone(): StructuredAppendInfo =
        StructuredAppendInfo(count, index, id)

    override fun describeContents(): Int = 0

    /**
     * The order count, index, id must match createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(count)

        dest.writeInt(index)

        dest.writeString(id)
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is StructuredAppendInfo) return false

        if (count != other.count) return false

        if (index != other.index) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count.hashCode()

        result = 31 * result + index.hashCode()

        result = 31 * result + id.hashCode()

        return result
    }

    override fun toString(): String =
        "StructuredAppendInfo(count=$count, index=$index, id=$id)"

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<StructuredAppendInfo> {

            // parcel.readString()!! throws if a null string sits where the id was written.
            override fun createFromParcel(parcel: Parcel): StructuredAppendInfo =
                StructuredAppendInfo(
                    count = parcel.readInt(),
                    index = parcel.readInt(),
                    id = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<StructuredAppendInfo?> = arrayOfNulls(size)
        }
    }
}
