/*
 * Two sheet modes whose JSON form is the constant name, so fromJson throws on unknown names.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

enum class SheetMode {
    BUTTON,
    COLLAPSED_SHEET;

    fun toJson() = name

    companion object {
        @JvmStatic
        fun fromJson(json: String) = valueOf(json)
    }
}
