package io.gallero.sdk_wrapper.extensions

import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import org.json.JSONArray
import org.json.JSONObject

/**
 * @method deserialize
 * @description Deserializes [Gson] data to a specific `type` of object.
 * @param classOfT
 * @return T
 */
internal fun <T> JSONObject.deserialize(classOfT: Class<T>): T {
    return try {
        // The object is turned back into a string and parsed by the shared SBWrapper.gson
        // instance.
        SBWrapper.gson.fromJson<T>(this.toString(), classOfT)
    } catch(e: Throwable) {
        // Any failure becomes DecodingError (code 101), naming the target class and the cause's
        // message.
        throw SBWrapperError.DecodingError("${classOfT.simpleName}. ${e.message}")
    }
}

/**
 * @method getBooleanOrDefault
 * @description Returns the value mapped by `key` if it exists or `defaultValue` if otherwise.
 * @param key
 * @param defaultValue
 * @return Boolean
 */
fun JSONObject.getBooleanOrDefault(key: String, defaultValue: Boolean? = null): Boolean? {
    // Only a missing key yields defaultValue; a present value that is not a boolean makes
    // getBoolean throw.
    return if(this.has(key)) return this.getBoolean(key) else defaultValue
}

/**
 * @method getIntOrDefault
 * @description Returns the value mapped by `key` if it exists or `defaultValue` if otherwise.
 * @param key
 * @param defaultValue
 * @return Int
 */
fun JSONObject.getIntOrDefault(key: String, defaultValue: Int? = null): Int? {
    // getInt converts numbers and numeric strings and truncates, e.g. 2.7 gives 2; other values
    // throw.
    return if(this.has(key)) return this.getInt(key) else defaultValue
}

/**
 * @method getStringOrDefault
 * @description Returns the value mapped by `key` if it exists or `defaultValue` if otherwise.
 * @param key
 * @param defaultValue
 * @return String
 */
fun JSONObject.getStringOrDefault(key: String, defaultValue: String? = null): String? {
    // getString converts non-string values to text, e.g. 5 gives "5".
    return if(this.has(key)) return this.getString(key) else defaultValue
}

/**
 * @method toListUnsafe
 * @description Returns a [List] of the elements contained in [JSONArray].
 * @return List<T>
 */
internal fun <T> JSONArray.toListUnsafe(): List<T> {
    val result = mutableListOf<T>()
    for (index in 0 until this.length()) {
        // The cast to T is not checked here, so a wrong element type only fails later where it is
        // used as T.
        result.add(this.get(index) as T)
    }
    return result
}
