package io.gallero.sdk.barcode

/**
 * Customer Information encoding table used by the Australia Post 4-State Customer Code format.
 */
enum class AustraliaPostCustomerFormat {
    /**
     * Customer Information interpreted as numeric.
     *
     * The code contains only digits.
     */
    NUMERIC,

    /**
     * Customer Information interpreted as alphanumeric.
     *
     * The code contains uppercase alphanumeric characters (A..Z0..9).
     */
    ALPHA_NUMERIC;

    /**
     * The constant name is the JSON form; fromJson uses valueOf, which throws for any name that
     * does not match exactly.
     */
    fun toJson(): String = this.name

    companion object {
        @JvmStatic
        fun fromJson(json: String): AustraliaPostCustomerFormat = valueOf(json)
    }
}
