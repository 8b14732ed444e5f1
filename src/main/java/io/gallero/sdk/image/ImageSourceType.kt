/*
 * Lists image source kinds, using each constant's name as its JSON value.
 */
package io.gallero.sdk.image

enum class ImageSourceType {
    API, PLATFORM_IMAGE, CAMERA, FILE, BUFFER, OTHER;
    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): ImageSourceType = valueOf(json)
    }
}
