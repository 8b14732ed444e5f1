/*
 * Holds the display settings for one barcode item in its selected and deselected states: whether
 * the image is visible, the title and subtitle text styles, and the background polygon styles. An
 * instance can come from the primary constructor's defaults, from a JSON object, or from a map.
 * When a map key is missing, the value falls back to the same default the primary constructor
 * uses. toJson writes the same seven keys the map constructor reads. The parcel writer and Creator
 * must keep one field order: an int flag, then four StyledText values, then two PolygonStyle
 * values.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

data class BarcodeItemConfiguration(
    /** Determines whether the image should be visible. Default is `true`. */
    var imageVisible: Boolean = true,

    /** Text style for active title. */
    var titleSelected: StyledText = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
    /** Text style for active subtitle. */
    var subtitleSelected: StyledText = StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),

    /** Text style for inactive barcode title. */
    var titleDeselected: StyledText = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
    /** Text style for inactive subtitle. */
    var subtitleDeselected: StyledText = StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),

    /** Set polygon style of background when barcode is selected. */
    var backgroundSelected: PolygonStyle = PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("?sbColorPositive", false), 0.0, 10.0),
    /** Set polygon style of background when barcode is NOT selected. */
    var backgroundDeselected: PolygonStyle = PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("?sbColorSurface", false), 0.0, 10.0),
) : Parcelable {

    /**
     * Converts the JSON to a map first, so JSON input follows the same key and fallback rules as
     * the map constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Keys are checked with containsKey, not for null. If a key is present but holds null or a
     * value of another type, the cast throws instead of falling back to the default. Nested maps
     * are handed to the StyledText and PolygonStyle map constructors.
     */
    constructor(source: Map<String, Any?>) : this(
        imageVisible = if (source.containsKey("imageVisible")) source["imageVisible"] as Boolean else true,
        titleSelected = if (source.containsKey("titleSelected")) StyledText(source["titleSelected"] as Map<String, Any?>) else StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        subtitleSelected = if (source.containsKey("subtitleSelected")) StyledText(source["subtitleSelected"] as Map<String, Any?>) else StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        titleDeselected = if (source.containsKey("titleDeselected")) StyledText(source["titleDeselected"] as Map<String, Any?>) else StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        subtitleDeselected = if (source.containsKey("subtitleDeselected")) StyledText(source["subtitleDeselected"] as Map<String, Any?>) else StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        backgroundSelected = if (source.containsKey("backgroundSelected")) PolygonStyle(source["backgroundSelected"] as Map<String, Any?>) else PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("?sbColorPositive", false), 0.0, 10.0),
        backgroundDeselected = if (source.containsKey("backgroundDeselected")) PolygonStyle(source["backgroundDeselected"] as Map<String, Any?>) else PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("?sbColorSurface", false), 0.0, 10.0)
    )

    /**
     * Each nested style goes through its own duplicate() or cloneStyle() call. The data-class
     * copy() would instead share the same style instances between the two objects.
     */
    fun deepClone(): BarcodeItemConfiguration = BarcodeItemConfiguration(
        imageVisible = imageVisible,
        titleSelected = titleSelected.duplicate(),
        subtitleSelected = subtitleSelected.duplicate(),
        titleDeselected = titleDeselected.duplicate(),
        subtitleDeselected = subtitleDeselected.duplicate(),
        backgroundSelected = backgroundSelected.cloneStyle(),
        backgroundDeselected = backgroundDeselected.cloneStyle(),
    )


    companion object {
        // @JvmField exposes CREATOR as a static field, which is where Android's Parcelable
        // machinery looks for it.
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeItemConfiguration> = Creator()

        // @JvmStatic lets Java callers use this without going through Companion. The result equals
        // calling the no-argument constructor.
        @JvmStatic
        fun default(): BarcodeItemConfiguration = BarcodeItemConfiguration()
    }

    class Creator : Parcelable.Creator<BarcodeItemConfiguration> {
        override fun createFromParcel(source: Parcel): BarcodeItemConfiguration {
            // Values must be read in exactly the order writeToParcel writes them. Any nonzero int
            // becomes true. The !! operator throws if a nested value reads back as null.
            return BarcodeItemConfiguration(
                source.readInt() != 0,
                source.readParcelable<StyledText>(BarcodeItemConfiguration::class.java.classLoader)!!,
                source.readParcelable<StyledText>(BarcodeItemConfiguration::class.java.classLoader)!!,
                source.readParcelable<StyledText>(BarcodeItemConfiguration::class.java.classLoader)!!,
                source.readParcelable<StyledText>(BarcodeItemConfiguration::class.java.classLoader)!!,
                source.readParcelable<PolygonStyle>(BarcodeItemConfiguration::class.java.classLoader)!!,
                source.readParcelable<PolygonStyle>(BarcodeItemConfiguration::class.java.classLoader)!!,
            )
        }

        /**
         * Gives Android a typed array with every slot null, to be filled while reading an array of
         * items.
         */
        override fun newArray(size: Int): Array<BarcodeItemConfiguration?> {
            return arrayOfNulls<BarcodeItemConfiguration?>(size)
        }
    }

    /**
     * The same config is passed down to every nested toJson, so the nested objects are all
     * serialized under one set of options.
     */
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default(),
    ) = JSONObject().apply {
        put("imageVisible", imageVisible)
        put("titleSelected", titleSelected.toJson(config))
        put("subtitleSelected", subtitleSelected.toJson(config))
        put("titleDeselected", titleDeselected.toJson(config))
        put("subtitleDeselected", subtitleDeselected.toJson(config))
        put("backgroundSelected", backgroundSelected.toJson(config))
        put("backgroundDeselected", backgroundDeselected.toJson(config))
    }

    /**
     * Returns 0 because none of the written fields are file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and createFromParcel reads it back by comparing with 0.
        dest.writeInt(if (imageVisible) 1 else 0)
        // Arguments keep the constructor order so that createFromParcel can pass the values read
        // back positionally.
        dest.writeParcelable(titleSelected, flags)
        dest.writeParcelable(subtitleSelected, flags)
        dest.writeParcelable(titleDeselected, flags)
        dest.writeParcelable(subtitleDeselected, flags)
        dest.writeParcelable(backgroundSelected, flags)
        dest.writeParcelable(backgroundDeselected, flags)
    }
}
