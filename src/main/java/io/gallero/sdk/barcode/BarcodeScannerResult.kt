/*
 * Holds one scan's barcodes and success flag, and can be parcelled, rebuilt from a map or
 * JSONObject, or written back as JSON with the same two keys.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

@Parcelize
data class BarcodeScannerResult(
  val barcodes: List<BarcodeItem>,
  val success: Boolean
) : AutoCloseable, Parcelable {
  /**
   * Not parcelled, so an unparcelled copy always starts unclosed.
   */
  @IgnoredOnParcel
  private var _closed = false

  override fun close() {
    // Repeat calls return early, so each barcode is closed at most once per instance.
    if (_closed) return
    barcodes.forEach { it.close() }
    _closed = true
  }

  @Suppress("DEPRECATION")
  fun clone() = BarcodeScannerResult(
    barcodes.map { it.clone() },
    success
  )

  /**
   * Throws if either key is missing or a value has an unexpected type.
   */
  constructor(source: Map<String, Any>) : this(
    (source.getValue("barcodes") as List<*>).map { barcodeItem -> BarcodeItem(barcodeItem as Map<String, Any>) },
    source.getValue("success") as Boolean
  )

  constructor(json: JSONObject) : this(
      json.toMap() as Map<String, Any>
  )

  @Throws(JSONException::class)
  fun toJson(
    config: ToJsonConfiguration = ToJsonConfiguration.default()
  ): JSONObject {
    val json = JSONObject()
    val barcodesArray = JSONArray()
    barcodes.forEach { barcodesArray.put(it.toJson(config)) }
    json.put("barcodes", barcodesArray)
    json.put("success", success)
    return json
  }
}
