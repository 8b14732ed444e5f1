/*
 * Converts the two height options to and from their exact constant names; fromJson throws
 * IllegalArgumentException for any other string, including a different letter case.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

public enum class CollapsedVisibleHeight {
    SMALL,
    LARGE;

    public fun toJson(): String {
        return name
    }

    public companion object {
        @JvmStatic
        public fun fromJson(json: String): CollapsedVisibleHeight {
            return CollapsedVisibleHeight.valueOf(json)
        }
    }
}
