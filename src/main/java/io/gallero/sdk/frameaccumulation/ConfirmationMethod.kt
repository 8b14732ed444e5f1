package io.gallero.sdk.frameaccumulation

enum class ConfirmationMethod {

    /**
     * Requires an exact match across frames.
     */
    EXACT,

    /**
     * Allows interpolation across frames.
     */
    INTERPOLATE;

    fun toJson(): String = name

    companion object {
        /**
         * Inverse of toJson; throws IllegalArgumentException unless the string exactly matches a
         * constant name.
         */
        @JvmStatic
        fun fromJson(json: String): ConfirmationMethod = valueOf(json)
    }
}
