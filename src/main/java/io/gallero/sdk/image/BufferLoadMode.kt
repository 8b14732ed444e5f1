package io.gallero.sdk.image

/**
 * Buffer data loading mode.
 */
public enum class BufferLoadMode {
    /**
     * Eager buffer loading mode.
     */
    EAGER,

    /**
     * Lazy (preview) buffer loading mode.
     */
    LAZY;

    /**
     * The JSON form is the constant name, so renaming a constant changes the JSON and parcel
     * format.
     */
    public fun toJson(): String {
        return name
    }

    public companion object {
        /**
         * Converts the given JSON representation to a BufferLoadMode
         * @param json The JSON String representation of the BufferLoadMode.
         * @return The BufferLoadMode.
         */
        @JvmStatic
        public fun fromJson(json: String): BufferLoadMode = BufferLoadMode.valueOf(json)
    }
}
