/*
 * Holds the outcome of a scanning session, a camera zoom factor plus the detected items. It
 * converts that outcome between three forms: a key/value map or JSONObject on input, JSON on
 * output, and an Android Parcel in both directions. The Parcel layout is the zoom double, then an
 * item count int, then each item written by the item itself. Creator reads in that same order, so
 * writeToParcel and Creator must change together.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * Result of the Barcode Scanner UI component.
 * Encapsulates the detection results along with associated metadata.
 *
 * @property selectedZoomFactor The zoom factor applied to the camera during scanning
 * @property items List of barcode items detected during the scanning session
 */
public data class BarcodeScannerUiResult(
    val selectedZoomFactor: Double = 1.0,
    val items: List<BarcodeScannerUiItem> = emptyList()
) : AutoCloseable, Parcelable {

    /**
     * Declared outside the primary constructor, so it is not part of equals, hashCode, copy or the
     * Parcel, and a copied or unparcelled result starts unclosed.
     */
    private var _closed: Boolean = false

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<BarcodeScannerUiResult> = Creator()

        @JvmStatic
        public fun default(): BarcodeScannerUiResult = BarcodeScannerUiResult()
    }

    public class Creator : Parcelable.Creator<BarcodeScannerUiResult> {
        override fun createFromParcel(parcel: Parcel): BarcodeScannerUiResult =
            BarcodeScannerUiResult(
                selectedZoomFactor = parcel.readDouble(),
                items = List(parcel.readInt()) { BarcodeScannerUiItem.CREATOR.createFromParcel(parcel)!! }
            )

        override fun newArray(size: Int): Array<BarcodeScannerUiResult?> = arrayOfNulls(size)
    }

    @Suppress("UNCHECKED_CAST")
    public constructor(source: Map<String, Any?>) : this(
        selectedZoomFactor = if (source.containsKey("selectedZoomFactor"))
            (source["selectedZoomFactor"] as Number).toDouble()
        else 1.0,
        items = if (source.containsKey("items"))
            (source["items"] as List<Any?>)
                .map { BarcodeScannerUiItem(it as Map<String, Any?>) }
                .toList()
        else emptyList()
    )

    public constructor(json: JSONObject) : this(json.toMap())

    override fun close() {
        // Later calls return here, so each result closes its items only once.
        if (_closed) return
        items.forEach { it.close() }
        _closed = true
    }

    override fun describeContents(): Int = 0

    /**
     * Unlike copy(), which shares the same item list, this clones every item.
     */
    public fun deepCopy(): BarcodeScannerUiResult =
        BarcodeScannerUiResult(
            selectedZoomFactor = selectedZoomFactor,
            items = items.map { it.clone() }
        )

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("selectedZoomFactor", selectedZoomFactor)
            put("items", JSONArray(items.map { it.toJson(config) }))
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(selectedZoomFactor)
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
    }
}
