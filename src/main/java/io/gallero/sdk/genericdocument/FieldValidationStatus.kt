package io.gallero.sdk.genericdocument

enum class FieldValidationStatus {
    /** Data was assigned to a field but it is not valid. */
    INVALID,

    /**
     * Defines the status of a field that could not be recognized in the document.
     */
    OBSTRUCTED,

    /**
     * Specifies that a field is empty. (No data has been assigned to it.)
     */
    NONE,

    /** Field data was manually confirmed */
    CONFIRMED,

    /** Data has been inferred from context from another field. */
    INFERRED,

    /** Field data is valid. */
    VALID,
    IGNORED;

    /**
     * The JSON form is the constant name, so renaming a constant changes the JSON.
     */
    fun toJson(): String = name

    companion object {
        @JvmStatic
        fun fromJson(json: String): FieldValidationStatus {
            // valueOf is case-sensitive and throws IllegalArgumentException for any unknown name.
            return valueOf(json)
        }
    }
}
