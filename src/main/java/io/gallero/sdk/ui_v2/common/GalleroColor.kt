/*
 * Keeps a color as a string, either "#RRGGBB" or "#AARRGGBB" hex, or a "?name" reference to the
 * current theme palette. It converts that string to a Compose color or an Android int only when
 * asked. colorOrPalette and toAndroid share a private cache of the resolved Compose color. That
 * cache is not part of equality and is not parceled. toJson and toRgba write hex in RRGGBBAA
 * order.
 */
package io.gallero.sdk.ui_v2.common

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.toArgb
import unnamed.ErrorHandler
import unnamed.LocalBarcodeTheme
import unnamed.isHex

data class GalleroColor(var value: String) : Parcelable {
    /**
     * With isArgb false, "#11223344" is stored as "#44112233" because the last two digits move to
     * the front.
     */
    constructor(
        color: String,
        // When false, a hex value is taken as RRGGBBAA and stored as AARRGGBB.
        isArgb: Boolean = true,
    ) : this(
        if (color.isHex() && !isArgb && color.isHex()) {
            "#${color.substring(startIndex = 7) + color.substring(startIndex = 1, endIndex = 7)}"
        } else {
            // References, strings that are not hex, and input already in ARGB order are stored
            // unchanged.
            color
        }
    )

    /**
     * The mask keeps a negative int to 32 bits, so 0xFF0000FF formats as "#FF0000FF" rather than a
     * sign-extended 16-digit value.
     */
    constructor(color: Int) : this(String.format("#%08X", 0xFFFFFFFF and (color?.toLong() ?: 0x0L)))
    private constructor(color: ComposeColor) : this(
        String.format("#%08X", 0xFFFFFFFF and color.toArgb().toLong())
    )

    /**
     * Only the prefix and length are checked here, and any invalid digits are left for
     * Color.parseColor to reject.
     */
    private fun isColorHex(): Boolean =
        value.startsWith("#") && (value.length == 7 || value.length == 9)

    private fun isReference(): Boolean =
        value.startsWith("?")

    /**
     * Resolved color, filled on first successful resolution and returned by later calls.
     */
    private var color: ComposeColor? = null

    @Composable
    fun colorOrPalette(): ComposeColor =
        when {
            color != null -> color!!
            // toAndroid parses the hex and also fills the cache.
            isColorHex() -> ComposeColor(toAndroid()).also {
                color = it
            }
            // A reference such as "?name" is resolved through the palette of the current configuration.
            isReference() ->
                LocalBarcodeTheme.current.palette.namedMap[value.replace("?", "")]
                    ?.colorOrPalette()
                    ?.also {
                        // After a reference resolves, it is cached for this instance, so later
                        // calls return that color and skip the palette lookup.
                        color = it
                    }
                    ?: run {
                        // An unknown name is not cached, so each call looks it up again and
                        // reports it again.
                        ErrorHandler.report("Unknown color name: $value")
                        ComposeColor.Transparent
                    }
            else -> {
                ErrorHandler.report("Invalid color string: $value")
                ComposeColor.Transparent
            }
        }

    @Composable
    fun isTransparent(): Boolean =
        colorOrPalette().alpha == 0f

    fun toAndroid(): Int =
        color?.toArgb() ?: run {
            if (isColorHex()) {
                Color.parseColor(value).also {
                    color = ComposeColor(it)
                }
            } else {
                ErrorHandler.report("Invalid color string: $value")
                android.graphics.Color.TRANSPARENT
            }
        }

    /**
     * This returns the stored string unchanged, which is already in AARRGGBB order for hex input.
     */
    fun toArgb(): String = value

    /**
     * "#44112233" becomes "#11223344". Seven-character hex and references are returned as they
     * are.
     */
    fun toRgba(): String =
        when {
            isColorHex() ->
                if (value.length == 9 && value.isHex()) {
                    "#${value.substring(startIndex = 3) + value.substring(startIndex = 1, endIndex = 3)}"
                } else {
                    value
                }
            else -> value
        }

    /**
     * Writing RRGGBBAA lets owners that read with isArgb false rebuild the same value.
     */
    fun toJson(): String = toRgba()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the string is written, so a restored instance resolves its color again.
        dest.writeString(value)
    }

    companion object {

        // The shared creator picks the type it builds by this index.
        @JvmField
        val CREATOR: Parcelable.Creator<GalleroColor> = object : Parcelable.Creator<GalleroColor> {
            // A null string in the parcel fails at !!.
            override fun createFromParcel(parcel: Parcel) = GalleroColor(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<GalleroColor>(size)
        }
    }
}
