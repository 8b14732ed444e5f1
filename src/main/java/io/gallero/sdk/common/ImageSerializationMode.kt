/*
 * Two image serialization modes stored as their exact enum names; fromJson throws on any other
 * string.
 */
package io.gallero.sdk.common

enum class ImageSerializationMode {
    REFERENCE,
    BUFFER;

    fun toJson(): String = name
    companion object {
        @JvmStatic
        fun fromJson(json: String): ImageSerializationMode = valueOf(json)
    }
}
