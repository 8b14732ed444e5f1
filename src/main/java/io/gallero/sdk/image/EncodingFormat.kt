package io.gallero.sdk.image

/**
 * Used to specify the output format to encode an image into a byte buffer.
 */
enum class EncodingFormat {
    JPEG, PNG;
    fun toJson(): String = name

    companion object {
        /**
         * Only exact constant names parse; anything else throws IllegalArgumentException.
         */
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)
    }
}
