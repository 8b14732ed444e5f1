/*
 * Holds five view-finder settings (style, overlay color, aspect ratio, minimum insets, preferred
 * height) and converts them between several forms: constructor defaults, a key/value map or JSON
 * object, an Android Parcel and JSON output. The map constructor fills each absent key with the
 * same default the primary constructor uses. The Parcel carries no field names, so writeToParcel
 * and CREATOR must list the fields in the same order. equals, hashCode and clone each walk the
 * same five fields.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.geometry.AspectRatio
import kotlinx.parcelize.parcelableCreator
import org.json.JSONObject

/**
 * Every property is a var, so an instance handed elsewhere can be changed in place; clone() gives
 * a separate copy.
 */
data class PermanentViewFinderConfiguration(override var style: FinderStyle = FinderCorneredStyle(
    GalleroColor("?sbColorSurface", false),
    2.0,
    10.0
),
                                            override var overlayColor: GalleroColor = GalleroColor("?sbColorSurfaceLow", false),
                                            override var aspectRatio: AspectRatio = AspectRatio(1.0, 1.0),
                                            override var minimumInsets: EdgeInsets = EdgeInsets(16.0, 16.0, 16.0, 16.0),
                                            override var preferredHeight: Double = -1.0) : Parcelable,

    BaseViewFinderConfiguration() {
    /**
     * _type is declared in the body rather than the constructor, so it takes no part in equals,
     * hashCode, parceling or clone; only toJson uses it.
     */
    override val _type: String = "PermanentViewFinderConfiguration"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PermanentViewFinderConfiguration> = object : Parcelable.Creator<PermanentViewFinderConfiguration> {
            // Reads in the exact order writeToParcel writes. Style and aspectRatio go through
            // readParcelable, which restores the concrete class that writeParcelable recorded,
            // such as a FinderCorneredStyle. OverlayColor and minimumInsets are read by their own
            // creators because they were written with no class header. The !! throws if a null was
            // read.
            override fun createFromParcel(parcel: Parcel) = PermanentViewFinderConfiguration(
                parcel.readParcelable(FinderStyle::class.java.classLoader)!!, GalleroColor.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(AspectRatio::class.java.classLoader)!!, parcelableCreator<EdgeInsets>().createFromParcel(parcel),
                parcel.readDouble()
            )
            override fun newArray(size: Int) = arrayOfNulls<PermanentViewFinderConfiguration>(size)
        }

        @JvmStatic
        fun default(): PermanentViewFinderConfiguration {
            // Returns a new instance on every call, so changing its vars never affects another
            // caller's default.
            return PermanentViewFinderConfiguration()
        }
    }

    /**
     * An absent key falls back to the primary-constructor default, but a key present with a null
     * value fails at the cast instead. preferredHeight accepts any Number, so an Int 300 becomes
     * 300.0.
     */
    constructor(source: Map<String, Any?>) : this(
        style = if (source.containsKey(("style"))) FinderStyle(
            source["style"] as Map<String, Any?>
        ) else FinderCorneredStyle(
            GalleroColor("?sbColorSurface", false),
            2.0,
            10.0
        ),
        overlayColor = if (source.containsKey(("overlayColor"))) GalleroColor(
            source["overlayColor"] as String, false
        ) else GalleroColor("?sbColorSurfaceLow", false),
        aspectRatio = if (source.containsKey(("aspectRatio"))) AspectRatio(
            source["aspectRatio"] as Map<String, Any?>
        ) else AspectRatio(1.0, 1.0),
        minimumInsets = if (source.containsKey(("minimumInsets"))) EdgeInsets(
            source["minimumInsets"] as Map<String, Any?>
        ) else EdgeInsets(16.0, 16.0, 16.0, 16.0),
        preferredHeight = if (source.containsKey(("preferredHeight"))) (source["preferredHeight"] as Number).toDouble() else -1.0
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * 0 means the parceled data holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract read back by CREATOR.createFromParcel; a new field must be added
     * at the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(style, flags)
        overlayColor.writeToParcel(dest, flags)
        dest.writeParcelable(aspectRatio, flags)
        minimumInsets.writeToParcel(dest, flags)
        dest.writeDouble(preferredHeight)
    }

    override fun toString(): String {
        return "PermanentViewFinderConfiguration(" + "style=" + style + ", overlayColor=" + overlayColor + ", aspectRatio=" + aspectRatio + ", minimumInsets=" + minimumInsets + ", preferredHeight=" + preferredHeight + ")"
    }

    /**
     * The same config is passed on to the nested values, except overlayColor, whose toJson takes
     * none.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", _type)
        json.put("style", style.toJson(config))
        json.put("overlayColor", overlayColor.toJson())
        json.put("aspectRatio", aspectRatio.toJson(config))
        json.put("minimumInsets", minimumInsets.toJson(config))
        json.put("preferredHeight", preferredHeight)
        return json
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using is means an object of any other class never
        // matches, even if its fields are equal.
        if (other == null || this::class != other::class) return false

        other as PermanentViewFinderConfiguration

        if (style != other.style) return false
        if (overlayColor != other.overlayColor) return false
        if (aspectRatio != other.aspectRatio) return false
        if (minimumInsets != other.minimumInsets) return false
        // Double.compareTo is used instead of ==, so two NaN heights count as equal and 0.0
        // differs from -0.0, which matches the Double.hashCode used below.
        if (preferredHeight.compareTo(other.preferredHeight) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = style.hashCode()
        result = 31 * result + overlayColor.hashCode()
        result = 31 * result + aspectRatio.hashCode()
        result = 31 * result + minimumInsets.hashCode()
        result = 31 * result + preferredHeight.hashCode()
        return result
    }

    /**
     * Calls clone on style, aspect ratio and insets and rebuilds the color from its value, so the
     * copy does not share those references with this instance.
     */
    override fun clone(): PermanentViewFinderConfiguration {
        return PermanentViewFinderConfiguration(
            style.clone(),
            GalleroColor(overlayColor.value),
            aspectRatio.clone(),
            minimumInsets.clone(),
            preferredHeight
        )
    }

}
