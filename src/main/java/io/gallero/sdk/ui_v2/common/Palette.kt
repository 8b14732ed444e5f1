/*
 * Holds the sixteen colors the SDK UI draws with, each a GalleroColor, and moves them between a
 * string-keyed map or JSONObject, JSON output and an Android Parcel. The primary constructor's
 * defaults, the map constructor's fallbacks and default() all give the same palette. A color is
 * tied to its key name by hand in the map constructor, namedMap and toJson, and to its slot by
 * position in clone, writeToParcel and createFromParcel. Adding or renaming a color means changing
 * every one of these places the same way. The parcel write and read orders must match, because
 * nothing but position marks which color is which.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/** Colors used throughout the SDK UI. */
data class Palette(
    /** Color for Primary components */
    var sbColorPrimary: GalleroColor = GalleroColor("#C8193C", false),

    /** Color for Disabled Primary components */
    var sbColorPrimaryDisabled: GalleroColor = GalleroColor("#F5F5F5", false),

    /** Color displayed for Negative content */
    var sbColorNegative: GalleroColor = GalleroColor("#FF3737", false),

    /** Color displayed for Positive content */
    var sbColorPositive: GalleroColor = GalleroColor("#4EFFB4", false),

    /** Color displayed for Warning content */
    var sbColorWarning: GalleroColor = GalleroColor("#FFCE5C", false),

    /** Color for Secondary components */
    var sbColorSecondary: GalleroColor = GalleroColor("#FFEDEE", false),

    /** Color for Disabled Secondary components */
    var sbColorSecondaryDisabled: GalleroColor = GalleroColor("#F5F5F5", false),

    /** Color for drawing component on top of [sbColorPrimary] */
    var sbColorOnPrimary: GalleroColor = GalleroColor("#FFFFFF", false),

    /** Color for drawing icons or components on top of [sbColorSecondary] */
    var sbColorOnSecondary: GalleroColor = GalleroColor("#C8193C", false),

    /** Color for surface components */
    var sbColorSurface: GalleroColor = GalleroColor("#FFFFFF", false),

    /** Color for lines and outlines */
    var sbColorOutline: GalleroColor = GalleroColor("#EFEFEF", false),

    /** Color used for text and vector icons components */
    var sbColorOnSurfaceVariant: GalleroColor = GalleroColor("#707070", false),

    /** Color used for text and vector icons components */
    var sbColorOnSurface: GalleroColor = GalleroColor("#000000", false),

    /** Color used for low surface components */
    var sbColorSurfaceLow: GalleroColor = GalleroColor("#00000026", false),

    /** Color used for high surface components */
    var sbColorSurfaceHigh: GalleroColor = GalleroColor("#0000007A", false),

    /** Color used for modal sheet background */
    var sbColorModalOverlay: GalleroColor = GalleroColor("#000000A3", false)
) : Parcelable {

    // A key that is present must hold a non-null string; missing keys fall back to the defaults.
    constructor(source: Map<String, Any?>) : this(
        GalleroColor(if (source.containsKey("sbColorPrimary")) source["sbColorPrimary"]!! as String else "#C8193C", false),
        GalleroColor(if (source.containsKey("sbColorPrimaryDisabled")) source["sbColorPrimaryDisabled"]!! as String else "#F5F5F5", false),
        GalleroColor(if (source.containsKey("sbColorNegative")) source["sbColorNegative"]!! as String else "#FF3737", false),
        GalleroColor(if (source.containsKey("sbColorPositive")) source["sbColorPositive"]!! as String else "#4EFFB4", false),
        GalleroColor(if (source.containsKey("sbColorWarning")) source["sbColorWarning"]!! as String else "#FFCE5C", false),
        GalleroColor(if (source.containsKey("sbColorSecondary")) source["sbColorSecondary"]!! as String else "#FFEDEE", false),
        GalleroColor(if (source.containsKey("sbColorSecondaryDisabled")) source["sbColorSecondaryDisabled"]!! as String else "#F5F5F5", false),
        GalleroColor(if (source.containsKey("sbColorOnPrimary")) source["sbColorOnPrimary"]!! as String else "#FFFFFF", false),
        GalleroColor(if (source.containsKey("sbColorOnSecondary")) source["sbColorOnSecondary"]!! as String else "#C8193C", false),
        GalleroColor(if (source.containsKey("sbColorSurface")) source["sbColorSurface"]!! as String else "#FFFFFF", false),
        GalleroColor(if (source.containsKey("sbColorOutline")) source["sbColorOutline"]!! as String else "#EFEFEF", false),
        GalleroColor(if (source.containsKey("sbColorOnSurfaceVariant")) source["sbColorOnSurfaceVariant"]!! as String else "#707070", false),
        GalleroColor(if (source.containsKey("sbColorOnSurface")) source["sbColorOnSurface"]!! as String else "#000000", false),
        GalleroColor(if (source.containsKey("sbColorSurfaceLow")) source["sbColorSurfaceLow"]!! as String else "#00000026", false),
        GalleroColor(if (source.containsKey("sbColorSurfaceHigh")) source["sbColorSurfaceHigh"]!! as String else "#0000007A", false),
        GalleroColor(if (source.containsKey("sbColorModalOverlay")) source["sbColorModalOverlay"]!! as String else "#000000A3", false)
    )

    /**
     * Whatever toMap returns goes through the map constructor's rules. A missing key takes that
     * color's default, and an empty object gives the same colors as default().
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Only each color's value is carried over. Anything else GalleroColor holds comes from its
     * one-argument constructor, not from this instance.
     */
    fun clone() = Palette(
        GalleroColor(sbColorPrimary.value),
        GalleroColor(sbColorPrimaryDisabled.value),
        GalleroColor(sbColorNegative.value),
        GalleroColor(sbColorPositive.value),
        GalleroColor(sbColorWarning.value),
        GalleroColor(sbColorSecondary.value),
        GalleroColor(sbColorSecondaryDisabled.value),
        GalleroColor(sbColorOnPrimary.value),
        GalleroColor(sbColorOnSecondary.value),
        GalleroColor(sbColorSurface.value),
        GalleroColor(sbColorOutline.value),
        GalleroColor(sbColorOnSurfaceVariant.value),
        GalleroColor(sbColorOnSurface.value),
        GalleroColor(sbColorSurfaceLow.value),
        GalleroColor(sbColorSurfaceHigh.value),
        GalleroColor(sbColorModalOverlay.value)
    )

    /**
     * Built once, when the object is constructed, from the colors held at that moment. Because the
     * color properties are var, assigning a new GalleroColor to one afterwards does not update
     * this map. copy() and clone() construct a new instance, so their maps are rebuilt.
     */
    val namedMap: Map<String, GalleroColor> = mapOf(
        "sbColorPrimary" to sbColorPrimary,
        "sbColorPrimaryDisabled" to sbColorPrimaryDisabled,
        "sbColorNegative" to sbColorNegative,
        "sbColorPositive" to sbColorPositive,
        "sbColorWarning" to sbColorWarning,
        "sbColorSecondary" to sbColorSecondary,
        "sbColorSecondaryDisabled" to sbColorSecondaryDisabled,
        "sbColorOnPrimary" to sbColorOnPrimary,
        "sbColorOnSecondary" to sbColorOnSecondary,
        "sbColorSurface" to sbColorSurface,
        "sbColorOutline" to sbColorOutline,
        "sbColorOnSurfaceVariant" to sbColorOnSurfaceVariant,
        "sbColorOnSurface" to sbColorOnSurface,
        "sbColorSurfaceLow" to sbColorSurfaceLow,
        "sbColorSurfaceHigh" to sbColorSurfaceHigh,
        "sbColorModalOverlay" to sbColorModalOverlay
    )

    /**
     * Holds the parcel reader and the default factory; neither uses instance state.
     */
    companion object {
        // Android looks up a static field named CREATOR to rebuild Parcelable objects, and
        // @JvmField exposes this property as that field rather than as a getter on Companion.
        @JvmField
        val CREATOR: Parcelable.Creator<Palette> = object : Parcelable.Creator<Palette> {
            // Kotlin evaluates arguments left to right, so each call consumes the next
            // GalleroColor in the order writeToParcel wrote them. If writeToParcel put
            // sbColorNegative before sbColorPrimaryDisabled, the rebuilt palette would silently
            // hold those two colors in each other's slots.
            override fun createFromParcel(parcel: Parcel): Palette = Palette(
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel)
            )

            // Returns an array of the requested size with every slot null, as the Creator contract
            // expects; a size of zero gives an empty array.
            override fun newArray(size: Int): Array<Palette?> = arrayOfNulls(size)
        }

        // Gives the same palette as Palette(); @JvmStatic lets Java callers write
        // Palette.default() instead of going through Companion.
        @JvmStatic
        fun default() = Palette()
    }

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) =
        JSONObject().also {
            // These key strings must match the ones the map constructor checks. A key spelled
            // differently here would be ignored on reading back, and that color would fall back to
            // its default.
            it.put("sbColorPrimary", sbColorPrimary.toJson())
            it.put("sbColorPrimaryDisabled", sbColorPrimaryDisabled.toJson())
            it.put("sbColorNegative", sbColorNegative.toJson())
            it.put("sbColorPositive", sbColorPositive.toJson())
            it.put("sbColorWarning", sbColorWarning.toJson())
            // Keys are written in the same order as the constructor parameters, which keeps this
            // list easy to check against the others.
            it.put("sbColorSecondary", sbColorSecondary.toJson())
            it.put("sbColorSecondaryDisabled", sbColorSecondaryDisabled.toJson())
            it.put("sbColorOnPrimary", sbColorOnPrimary.toJson())
            it.put("sbColorOnSecondary", sbColorOnSecondary.toJson())
            it.put("sbColorSurface", sbColorSurface.toJson())
            it.put("sbColorOutline", sbColorOutline.toJson())
            it.put("sbColorOnSurfaceVariant", sbColorOnSurfaceVariant.toJson())
            it.put("sbColorOnSurface", sbColorOnSurface.toJson())
            it.put("sbColorSurfaceLow", sbColorSurfaceLow.toJson())
            it.put("sbColorSurfaceHigh", sbColorSurfaceHigh.toJson())
            // Last of the sixteen keys; a new color needs its own put here as well as a key in the
            // map constructor and namedMap.
            it.put("sbColorModalOverlay", sbColorModalOverlay.toJson())
        }

    /**
     * Returns 0, so no content flags such as CONTENTS_FILE_DESCRIPTOR are reported for this
     * palette.
     */
    override fun describeContents(): Int = 0

    /**
     * Writes the colors back to back by delegating to each GalleroColor with the same flags. No
     * count, key or version marker is written, so CREATOR can only read them back by position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Position 1 of 16; createFromParcel's first argument reads this one.
        sbColorPrimary.writeToParcel(parcel, flags)
        sbColorPrimaryDisabled.writeToParcel(parcel, flags)
        sbColorNegative.writeToParcel(parcel, flags)
        sbColorPositive.writeToParcel(parcel, flags)
        sbColorWarning.writeToParcel(parcel, flags)
        sbColorSecondary.writeToParcel(parcel, flags)
        // Position 7; the order here must stay identical to the constructor parameter order,
        // because createFromParcel passes its reads positionally.
        sbColorSecondaryDisabled.writeToParcel(parcel, flags)
        sbColorOnPrimary.writeToParcel(parcel, flags)
        sbColorOnSecondary.writeToParcel(parcel, flags)
        sbColorSurface.writeToParcel(parcel, flags)
        sbColorOutline.writeToParcel(parcel, flags)
        sbColorOnSurfaceVariant.writeToParcel(parcel, flags)
        // Position 13; moving any line in this block without moving the matching read shifts every
        // later color by one slot.
        sbColorOnSurface.writeToParcel(parcel, flags)
        sbColorSurfaceLow.writeToParcel(parcel, flags)
        sbColorSurfaceHigh.writeToParcel(parcel, flags)
        // Position 16, the final write. Any data written after it would have to be read after the
        // sixteenth createFromParcel call, or the next object in the parcel would start at the
        // wrong place.
        sbColorModalOverlay.writeToParcel(parcel, flags)
    }

}
