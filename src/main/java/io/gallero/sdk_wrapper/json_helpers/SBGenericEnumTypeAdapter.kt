/*
 * Base Gson type adapter for enums. Subclasses choose the string written for each constant, and
 * reading maps a JSON string back to a constant by name through the enum's valueOf. Null and blank
 * input both read as null.
 */
package io.gallero.sdk_wrapper.json_helpers

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.gallero.sdk_wrapper.exceptions.SBWrapperError

abstract class SBGenericEnumTypeAdapter<T>(private val enumClass: Class<in T>)  : TypeAdapter<T>() {

    abstract fun modifyEnumValueToWrite(value: T): String?

    override fun write(out: JsonWriter?, value: T) {
        // A null writer writes nothing, and a null mapped value is written as JSON null.
        out?.let { writer ->
            val modifiedValue = modifyEnumValueToWrite(value)
            modifiedValue?.let {
                writer.value(it)
            } ?: writer.nullValue()
        }
    }

    override fun read(jsonReader: JsonReader?): T? {
        // A JSON null is consumed with skipValue, so the reader still moves past that token.
        val enumValue =  if(jsonReader?.peek() != JsonToken.NULL) jsonReader?.nextString() else null.also {
            jsonReader?.skipValue()
        }

        return if(enumValue.isNullOrBlank()) null else readNonEmptyEnumValue(enumValue)
    }

    // Resolves the constant through the enum's static valueOf method
    open fun readNonEmptyEnumValue(enumValue: String): T {
        return try {
            enumClass.getMethod("valueOf", String::class.java).invoke(null, enumValue) as T
        }
        catch (e: Throwable) {
            throw SBWrapperError.DecodingError("${enumClass.simpleName}. ${e.message}")
        }
    }

}
