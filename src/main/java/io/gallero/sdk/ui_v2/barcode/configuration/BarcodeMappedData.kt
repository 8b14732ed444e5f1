/*
 * Holds three required strings, title, subtitle and barcodeImage, and moves them between a map or
 * JSON, a Parcel, JSON output and a copy. No field has a default, so a missing key or a non-string
 * value makes the map constructor's cast throw.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

public data class BarcodeMappedData(
    public var title: String,
    public var subtitle: String,
    public var barcodeImage: String,
) : Parcelable {

    public constructor(source: Map<String, Any?>) : this(
        title = source["title"] as String,
        subtitle = source["subtitle"] as String,
        barcodeImage = source["barcodeImage"] as String,
    )

    public constructor(json: JSONObject) : this(json.toMap())

    /**
     * Strings are immutable, so passing the same references gives a copy with no shared mutable
     * state.
     */
    public fun clone(): BarcodeMappedData = BarcodeMappedData(
        title = title, subtitle = subtitle, barcodeImage = barcodeImage
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes title, subtitle and barcodeImage in the order createFromParcel reads them back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(barcodeImage)
    }

    public companion object {

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<BarcodeMappedData?> = object : Parcelable.Creator<BarcodeMappedData?> {
            override fun createFromParcel(source: Parcel): BarcodeMappedData = BarcodeMappedData(
                title = source.readString() as String,
                subtitle = source.readString() as String,
                barcodeImage = source.readString() as String,
            )

            override fun newArray(size: Int): Array<BarcodeMappedData?> = arrayOfNulls(size)
        }
    }

    /**
     * config is not used here; the three strings are put as they are.
     */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("title", title)
        put("subtitle", subtitle)
        put("barcodeImage", barcodeImage)
    }
}
