package io.gallero.sdk_wrapper.extensions

import com.google.gson.Gson
import org.json.JSONObject

/**
 * @method toJSONObject
 * @description Create a JSONObject from any type of object
 * @param src The value to serialize
 * @return JSONObject
 */
internal fun Gson.toJSONObject(src: Any): JSONObject {
    // src must serialize to a JSON object; an array or primitive makes the JSONObject constructor
    // throw.
    return JSONObject(this.toJson(src))
}
