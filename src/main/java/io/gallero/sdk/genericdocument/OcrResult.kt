/*
 * Holds recognized text with its confidence, and converts it between map or JSON input, a Parcel
 * and JSON output. The JSON constructor goes through the map constructor by way of toMap. The
 * parcel stores text and then confidence, and CREATOR reads them in that order.
 */
package io.gallero.sdk.genericdocument

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * OCR result
 *
 * @property text Text
 * @property confidence OCR confidence
 */
data class OcrResult(
    val text: String,
    val confidence: Double
) : Parcelable {

  /**
   * Both keys are required, and getValue throws when either is absent. confidence accepts any
   * Number, so an integer 1 becomes 1.0.
   */
  constructor(source: Map<String, Any?>) : this(
    text = source.getValue("text") as String,
    confidence = (source.getValue("confidence") as Number).toDouble()
  )

  constructor(json: JSONObject) : this(
    source = json.toMap()
  )

  /**
   * Copy this.
   */
  fun clone() : OcrResult = OcrResult(text, confidence)

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
    parcel.writeDouble(confidence)
  }

  /**
   * Creates a new JSON object from this object.
   *
   * @return The JSON object created.
   */
  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject()
  .put("text", text)
  .put("confidence", confidence)

companion object {

    @JvmField
    @Suppress("UNUSED")
    val CREATOR = object : Parcelable.Creator<OcrResult> {
      // Must read in writeToParcel's order, string before double.
      override fun createFromParcel(parcel: Parcel): OcrResult =
        OcrResult(
            parcel.readString()!!,
            parcel.readDouble(),
        )

      override fun newArray(size: Int): Array<out OcrResult?> = arrayOfNulls(size)
    }
  }

}
