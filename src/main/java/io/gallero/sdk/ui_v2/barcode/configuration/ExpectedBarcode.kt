/*
 * Describes one barcode that find-and-pick mode should look for, with an optional title and image
 * string and a wanted count. It converts between a map or JSONObject, JSON output and an Android
 * Parcel. Absent optional values are written to JSON as JSONObject.NULL. The map constructor
 * treats both Kotlin null and JSONObject.NULL as absent. The Parcel order is value, title, image,
 * count in both writeToParcel and Creator.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Represents an expected barcode that the find and pick mode should look for.
 *
 * @property barcodeValue The value of the barcode
 * @property title The title of the barcode
 * @property image The image of the barcode
 * @property count The count of the barcode
 *
 */
public data class ExpectedBarcode(
    var barcodeValue: kotlin.String,
    var title: kotlin.String? = null,
    var image: kotlin.String? = null,
    var count: kotlin.Int = 1,
) : Parcelable {

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ExpectedBarcode> = Creator()
    }

    public class Creator : Parcelable.Creator<ExpectedBarcode> {
        override fun createFromParcel(parcel: Parcel): ExpectedBarcode =
            ExpectedBarcode(
                barcodeValue = parcel.readString()!!,
                title = parcel.readString(),
                image = parcel.readString(),
                count = parcel.readInt()
            )

        override fun newArray(size: Int): Array<ExpectedBarcode?> = arrayOfNulls(size)
    }

    public constructor(source: Map<String, Any?>): this(
        barcodeValue = source.getValue("barcodeValue") as kotlin.String,
        title = if (source.containsKey("title") && (source["title"] ?: JSONObject.NULL) != JSONObject.NULL)
            source["title"] as kotlin.String
        else null,
        image = if (source.containsKey("image") && (source["image"] ?: JSONObject.NULL) != JSONObject.NULL)
            source["image"] as kotlin.String
        else null,
        count = if (source.containsKey("count")) (source["count"] as kotlin.Number).toInt() else 1
    )

    public constructor(json: JSONObject) : this(json.toMap())

    /**
     * A shallow copy is enough because every field is a String, an Int or null.
     */
    public fun deepCopy(): ExpectedBarcode = copy()

    override fun describeContents(): Int = 0

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("barcodeValue", barcodeValue)
            put("title", title ?: JSONObject.NULL)
            put("image", image ?: JSONObject.NULL)
            put("count", count)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(barcodeValue)
        dest.writeString(title)
        dest.writeString(image)
        dest.writeInt(count)
    }
}
