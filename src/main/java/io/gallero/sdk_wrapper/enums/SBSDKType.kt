package io.gallero.sdk_wrapper.enums

/**
 * @enum SBSDKType
 * @description Enumeration of the available SDK types currently supported by the wrapper.
 * @property BS Refers to the Barcode SDK.
 * @property DS Refers to the Document Scanner SDK.
 */
internal enum class SBSDKType(private val description: String) {
    BS("Barcode SDK"),
    DS("SDK");

    /**
     * Returns the readable description, not the constant name; DS prints just "SDK".
     */
    override fun toString(): String {
        return description
    }
}
