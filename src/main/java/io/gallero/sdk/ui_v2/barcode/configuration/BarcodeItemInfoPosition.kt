package io.gallero.sdk.ui_v2.barcode.configuration

/** Position of the barcode item information. */
public enum class BarcodeItemInfoPosition {
    /** The item information is disabled. */
    DISABLED,
    /** The item information is stacked. */
    STACKED,
    /** The item information is shown below. */
    BELOW,
    /** The item information is shown above. */
    ABOVE,
    ;

    /**
     * Serialized as the constant name, which fromJson turns back into the constant.
     */
    public fun toJson(): String = name

    public companion object {
        /**
         * valueOf throws IllegalArgumentException unless the string matches a constant name
         * exactly, case included.
         */
        @JvmStatic
        public fun fromJson(json: String): BarcodeItemInfoPosition = valueOf(json)
    }
}
