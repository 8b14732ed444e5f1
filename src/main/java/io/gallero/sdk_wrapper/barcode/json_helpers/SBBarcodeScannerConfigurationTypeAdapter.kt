/*
 * A Gson adapter for BarcodeScannerConfiguration. It writes the configuration's toJson output as
 * raw JSON. It reads a value back by passing the parsed object through an org.json JSONObject to
 * the configuration constructor, and null round-trips as JSON null.
 */
package io.gallero.sdk_wrapper.barcode.json_helpers

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import org.json.JSONObject

class SBBarcodeScannerConfigurationTypeAdapter :
    TypeAdapter<BarcodeScannerConfiguration?>() {
    override fun write(out: JsonWriter?, value: BarcodeScannerConfiguration?) {
        if (value != null) {
            // jsonValue returns the writer, so a non-null result means the raw value was written.
            // Only a null writer falls through to nullValue, which is then a no-op.
            if (out?.jsonValue(value.toJson().toString()) != null) {
                return
            }
        }
        out?.nullValue()
    }

    override fun read(reader: JsonReader?): BarcodeScannerConfiguration? {
        reader?.let {
            if (reader.peek() == JsonToken.NULL) {
                reader.skipValue()
                return null
            }
            // The input must be a JSON object; any other token makes asJsonObject throw.
            val jsonObject = JSONObject(JsonParser.parseReader(reader).asJsonObject.toString())

            return BarcodeScannerConfiguration(jsonObject)

        }
        return null
    }
}
