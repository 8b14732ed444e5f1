/*
 * Holds one OCR-detected document field and moves it between JSON, Parcel and in-memory copies.
 * The map constructor reads the same keys that toJson writes, and the JSONObject constructor
 * converts its input and then delegates to the map constructor. clone makes a deep copy, and close
 * releases the field's image reference.
 */
package io.gallero.sdk.genericdocument

import android.graphics.PointF
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.image.ImageRef
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Field represents an OCR detected document field as a key/value pair, along with its metadata that includes the location
 * in an image and document parsers results (if any).
 */
@Parcelize
public data class Field(
	val type: FieldType,
	val value: OcrResult?,
	val confidenceWeight: Double = 1.0,
	val image: ImageRef? = null,
	val polygonInRoot: List<PointF>,
	val validationStatus: FieldValidationStatus = FieldValidationStatus.NONE,
	val parsedData: List<FieldParsedData> = emptyList()
) : AutoCloseable, Parcelable {

	/**
	 * The keys "type", "value" and "polygonInRoot" are required, and getValue throws if any is
	 * missing; the other keys fall back to their defaults. A "value" or "image" equal to
	 * JSONObject.NULL becomes null.
	 */
	public constructor(props: Map<String, Any>): this(
		type = FieldType((props.getValue("type") as Map<String, Any>)),
		value = props.getValue("value")
			?.takeIf { it != JSONObject.NULL }
			?.let { (it as Map<String,Any>).let { OcrResult(it) } },
		confidenceWeight = if (props.containsKey("confidenceWeight")) (props["confidenceWeight"] as Number).toDouble() else 1.0,
		image = props["image"]
			?.takeIf { it != JSONObject.NULL }
			?.let { (it as Map<String, Any>).let { ImageRef.fromJson(it) } },
		polygonInRoot = (props.getValue("polygonInRoot") as List<Map<String, Any>>).map {
			// Each point map becomes a float point, so {"x": 3, "y": 4.5} becomes PointF(3f,
			// 4.5f).
			PointF(
				(it["x"] as Number).toFloat(),
				(it["y"] as Number).toFloat())
		}.toList(),
		validationStatus = if (props.containsKey("validationStatus")) FieldValidationStatus.fromJson(props["validationStatus"] as String) else FieldValidationStatus.NONE,
		parsedData = if (props.containsKey("parsedData")) (props["parsedData"] as List<Map<String, Any>>).map { FieldParsedData(it) }.toList() else listOf(),
	)

	public constructor(json: JSONObject): this(json.toMap() as Map<String, Any>)

	/**
	 * PointF is mutable, so the points are copied. The image is rebuilt from its uniqueId, which
	 * gives the clone its own ImageRef object to close.
	 */
	public fun clone(): Field = Field(
		type = type.clone(),
		value = value?.clone(),
		confidenceWeight = confidenceWeight,
		image = image?.let { ImageRef(it.uniqueId, true) },
		polygonInRoot = polygonInRoot.map { PointF(it.x, it.y) },
		validationStatus = validationStatus,
		parsedData = parsedData.map { it.clone() }
	)

	@IgnoredOnParcel
	private var _closed = false
	/**
	 * The _closed flag lets repeated calls close the image only once. Because the flag is ignored
	 * on parcel, a parcelled copy starts open.
	 */
	override fun close() {
		if (_closed) return
		image?.close()
		_closed = true
	}


	public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also { json ->
		json.put("type", type.toJson(config))
		json.put("value", value?.toJson(config) ?: JSONObject.NULL)
		json.put("confidenceWeight", confidenceWeight)
		// When serializeImages is off, the "image" key is left out entirely, and the map
		// constructor then reads the image as null.
		if (config.serializeImages) {
			json.put("image", image?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
		}
		json.put("polygonInRoot", JSONArray().also {
			polygonInRoot.forEach { point ->
				it.put(JSONObject().put("x", point.x).put("y", point.y))
			}
		})
		json.put("validationStatus", validationStatus.toJson())
		json.put("parsedData", JSONArray().also { arr ->
			parsedData.forEach { arr.put(it.toJson(config)) }
		})
	}
}
