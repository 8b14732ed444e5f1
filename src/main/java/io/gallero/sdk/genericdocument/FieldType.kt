package io.gallero.sdk.genericdocument

import android.os.Parcel
import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

data class FieldType(
    /**
     * Value from the universal taxonomy that defines what kind of information this field contains
     */
    val name: String,

    /**
     * Full name of the field's type
     */
    val fullName: String,

    /**
     * Normalized form of the name
     */
    val normalizedName: String,

    /**
     * Common field type, that is assigned for fields with known validation / formatting rules.
     * NULL indicates that there are no specific validators available for the field.
     */
    val commonType: CommonFieldType?,

    /**
     * Unique index for the field's type into the array list. Assigned for fields with multiple occurrences (that is list fields). Starts with 0.
     * Returns null if the field is not a multi type one.
     */
    val listIndex: Int? = null
) : Parcelable {

    /**
     * The three string lookups throw unless each yields a String. Optional fields fall back to
     * null instead.
     */
    constructor(source: Map<String, Any?>) : this(
        name = source.getValue("name") as String,
        fullName = source.getValue("fullName") as String,
        normalizedName = source.getValue("normalizedName") as String,
        commonType = source.parseCommonType(),
        listIndex = source.parseListIndex()
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun clone(): FieldType = FieldType(
        name = name,
        fullName = fullName,
        normalizedName = normalizedName,
        commonType = commonType,
        listIndex = listIndex
    )

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("name", name)
        json.put("fullName", fullName)
        json.put("normalizedName", normalizedName)
        // Absent values are written as JSON null, so the keys are always present. The map parsers
        // treat JSON null as absent, so null round-trips back to null.
        json.put("commonType", commonType?.toJson() ?: JSONObject.NULL)
        json.put("listIndex", listIndex ?: JSONObject.NULL)
        return json
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(fullName)
        parcel.writeString(normalizedName)
        // A 0/1 presence flag goes before each optional value. createFromParcel reads the flag
        // first and reads the value only when the flag is non-zero, so both sides must keep this
        // order.
        if (commonType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(commonType.name)
        }
        if (listIndex == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(listIndex)
        }
    }

    class Creator : Parcelable.Creator<FieldType> {
        override fun createFromParcel(parcel: Parcel) = FieldType(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else CommonFieldType.valueOf(parcel.readString()!!),
            if (parcel.readInt() != 0) parcel.readInt() else null
        )

        override fun newArray(size: Int): Array<FieldType?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldType> = Creator()

        private fun Map<String, Any?>.parseCommonType(): CommonFieldType? {
            return runCatching {
                // A missing or JSON-null commonType gives null. runCatching also turns any parsing
                // failure, such as an unknown type name, into null instead of throwing.
                if ((getValue("commonType") ?: JSONObject.NULL) != JSONObject.NULL) CommonFieldType.fromJson(
                    getValue("commonType") as String
                ) else null
            }.getOrNull()
        }

        private fun Map<String, Any?>.parseListIndex(): Int? {
            // Any Number is accepted and truncated by toInt, so 2.0 and 2.7 both give 2. A
            // non-numeric value still throws.
            return if (containsKey("listIndex")
                && (get("listIndex") ?: JSONObject.NULL) != JSONObject.NULL) {
                    (get("listIndex") as Number).toInt()
            } else null
        }
    }
}
