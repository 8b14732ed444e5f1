/*
 * Pairs a barcode with a count and converts the pair between a map or JSON, a Parcel, JSON output
 * and a copy. Closing it closes the barcode at most once per instance, guarded by a private flag.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

public data class BarcodeScannerUiItem(
    public val barcode: BarcodeItem,
    public val count: Int,
) : AutoCloseable, Parcelable {

    /**
     * Declared in the body, so equals, hashCode and copy() ignore it. Each new instance starts
     * unclosed.
     */
    private var _closed: Boolean = false

    /**
     * count is read as a Number, so a JSON integer parsed as Int or Long works; 3L becomes 3. A
     * missing barcode or count throws on the cast.
     */
    public constructor(source: Map<String, Any?>) : this(
        barcode = BarcodeItem(source["barcode"] as Map<String, Any?>),
        count = (source["count"] as Number).toInt(),
    )

    public constructor(json: JSONObject) : this(json.toMap())

    /**
     * The copy gets barcode.clone() and its own unclosed flag, not this instance's barcode
     * reference.
     */
    public fun clone(): BarcodeScannerUiItem = BarcodeScannerUiItem(
        barcode = barcode.clone(), count = count
    )

    /**
     * A call after the first returns at once. The flag is set only after barcode.close() returns,
     * so if that call throws, the next close tries again.
     */
    override fun close() {
        if (_closed) return
        barcode.close()

        _closed = true
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The barcode is written before the count, matching createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(barcode, flags)
        dest.writeInt(count)
    }

    public companion object {

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<BarcodeScannerUiItem?> = object : Parcelable.Creator<BarcodeScannerUiItem?> {
            override fun createFromParcel(source: Parcel): BarcodeScannerUiItem = BarcodeScannerUiItem(
                barcode = source.readParcelable<BarcodeItem>(BarcodeScannerUiItem::class.java.classLoader) as BarcodeItem,
                count = source.readInt(),
            )

            override fun newArray(size: Int): Array<BarcodeScannerUiItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Writes the barcode and count keys that the map constructor reads back.
     */
    @Throws(JSONException::class)
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("barcode", barcode.toJson(config))
        put("count", count)
    }
}
