/*
 * Turns org.json trees into plain Kotlin collections, recursing so nested arrays become lists and
 * nested objects become maps at every depth.
 */
package io.gallero.common

import org.json.JSONArray
import org.json.JSONObject

fun JSONArray.toList(): List<Any?> {
    val list = mutableListOf<Any?>()
    for (i in 0 until length()) {
        // isNull is true for JSONObject.NULL, so a JSON null becomes a Kotlin null. For example,
        // [1, null, {"a": [2]}] gives [1, null, {a=[2]}].
        when (val value = if (isNull(i)) null else get(i)) {
            is JSONArray -> {
                list.add(value.toList())
            }
            is JSONObject -> {
                list.add(value.toMap())
            }
            else -> {
                list.add(value)
            }
        }
    }
    return list
}

fun JSONObject.toMap(): Map<String, Any?> {
    // This is a HashMap, so the JSON key order is not kept.
    val map = hashMapOf<String, Any?>()
    val keysItr = keys()
    while (keysItr.hasNext()) {
        val key = keysItr.next()
        when (val value = if (isNull(key)) null else get(key)) {
            is JSONArray -> {
                map[key] = value.toList()
            }
            is JSONObject -> {
                map[key] = value.toMap()
            }
            else -> {
                map[key] = value
            }
        }
    }
    return map
}
