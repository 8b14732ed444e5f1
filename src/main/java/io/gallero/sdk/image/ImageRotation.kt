/*
 * Lists four image rotations, serialized to JSON as their constant names.
 */
package io.gallero.sdk.image

/**
 * Rotation of the image
 */
enum class ImageRotation {

    NONE,
    CLOCKWISE_90,
    CLOCKWISE_180,
    COUNTERCLOCKWISE_90;

    fun toJson(): String {
        return name
    }

    companion object {
        @JvmStatic
        fun fromJson(json: String): ImageRotation {
            // Unknown or differently cased names throw IllegalArgumentException.
            return ImageRotation.valueOf(json)
        }
    }
}
