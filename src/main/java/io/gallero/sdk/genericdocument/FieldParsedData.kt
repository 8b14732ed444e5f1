/*
 * Pairs a FieldDataFormat with a string value. This data is read from maps or JSON, copied with
 * clone, and written back with toJson.
 */
package io.gallero.sdk.genericdocument

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * FieldParsedData represents a FieldDataFormat typed data and its value,
 * that is represented as a string.
 */
@Parcelize
public data class FieldParsedData(
	val type: FieldDataFormat,
	val value: String
) : Parcelable {

	/**
	 * Both keys are required, and the "type" string must exactly match a FieldDataFormat constant
	 * name, or valueOf throws.
	 */
	public constructor(props: Map<String, Any>): this(
		type = FieldDataFormat.fromJson(props.getValue("type") as String),
		value = props.getValue("value") as String
	)

	public constructor(json: JSONObject): this(json.toMap() as Map<String, Any>)

	public fun clone(): FieldParsedData = FieldParsedData(
		type = type,
		value = value
	)

	/**
	 * Writes the same two keys that the map constructor reads.
	 */
	public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also { json ->
		json.put("type", type.toJson())
		json.put("value", value)
	}
}
