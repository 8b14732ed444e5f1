package io.gallero.sdk.image

/**
 * used to specify the origin of the horizontal and vertical axes. In image and graphics processing it is common to set the origin
 * of the y-axis at the top and to pointing it downward.
 */
enum class ImageOrigin {
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT;

    fun toJson(): String = name

    companion object {
        /**
         * Accepts only exact names such as TOP_LEFT; other strings throw IllegalArgumentException.
         */
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)
    }
}
