/*
 * Holds the settings for the barcode AR overlay (visibility, counter badge, automatic selection,
 * item-info position, polygon styling and the item info pane) and converts them between forms. It
 * reads them from a key/value map or JSONObject, writes them to JSON through toJson, and writes
 * them to and reads them from an Android Parcel. The map constructor repeats the primary
 * constructor's defaults, so a key left out of the input gives the same value as an omitted
 * argument. Nested settings build themselves from sub-maps, take the same ToJsonConfiguration and
 * write into the same Parcel, so the write order in writeToParcel and the read order in CREATOR
 * must stay aligned.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * As a data class, its generated copy() shares the nested badge, polygon and item configuration
 * objects with the original; clone() passes them through their own clone methods instead.
 */
data class ArOverlayGeneralConfiguration(

    /**
    Controls the visibility of the Barcode AR (Augmented Reality) overlay.
     */
    var visible: Boolean = false,

    /**
    Encapsulates the styling for a counter badge, including background and text styles.
     */
    var counterBadge: BadgeStyle = BadgeStyle(background = BackgroundStyle(), foregroundColor = GalleroColor("?sbColorOnSurface", false)),

    /**
    If enabled, selects a barcode item automatically.
     */
    var automaticSelectionEnabled: Boolean = false,

    /**
    Defines the position of the barcode item information.
     */
    var barcodeItemInfoPosition: BarcodeItemInfoPosition = BarcodeItemInfoPosition.DISABLED,

    /**
    Customizes the display of polygons that surround detected barcodes.
     */
    var polygon: ArOverlayPolygonConfiguration = ArOverlayPolygonConfiguration(true, PolygonStyle(), PolygonStyle()),

    /**
    Customizes the appearance of the barcode item info pane.
     */
    var barcodeItemConfiguration: BarcodeItemConfiguration = BarcodeItemConfiguration(
        true,
        StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("?sbColorPositive", false), 1.0, 5.0),
        PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("?sbColorSurface", false), 1.0, 5.0)
    )
) : Parcelable {
    /**
     * Each key is read only if present, and its value is then cast to the expected type, so a null
     * or differently typed value throws instead of falling back to the default. Sub-maps are
     * handed to the nested types' map constructors.
     */
    constructor(source: Map<String, Any?>): this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else false,
        counterBadge = if (source.containsKey("counterBadge")) BadgeStyle(source["counterBadge"] as Map<String, Any?>) else BadgeStyle(background = BackgroundStyle(), foregroundColor = GalleroColor("?sbColorOnSurface", false)),
        automaticSelectionEnabled = if (source.containsKey("automaticSelectionEnabled")) source["automaticSelectionEnabled"] as Boolean else false,
        barcodeItemInfoPosition = if (source.containsKey("barcodeItemInfoPosition")) BarcodeItemInfoPosition.fromJson(source["barcodeItemInfoPosition"] as String) else BarcodeItemInfoPosition.DISABLED,
        polygon = if (source.containsKey("polygon")) ArOverlayPolygonConfiguration(source["polygon"] as Map<String, Any?>) else ArOverlayPolygonConfiguration(true, PolygonStyle(), PolygonStyle()),
        barcodeItemConfiguration = if (source.containsKey("barcodeItemConfiguration")) BarcodeItemConfiguration(source["barcodeItemConfiguration"] as Map<String, Any?>) else BarcodeItemConfiguration(
            true,
            StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
            StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
            StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
            PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("?sbColorPositive", false), 1.0, 5.0),
            PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("?sbColorSurface", false), 1.0, 5.0)
        )
    )
    /**
     * Converts the JSON to a map first, so JSON and map input share one parsing path.
     */
    constructor(json: JSONObject): this(json.toMap())

    /** Returns a deep copy of this configuration. */
    fun clone(): ArOverlayGeneralConfiguration {
        // The booleans and the enum are passed as they are, while the three nested objects go
        // through their own clone methods.
        return ArOverlayGeneralConfiguration(
            visible,
            counterBadge.clone(),
            automaticSelectionEnabled,
            barcodeItemInfoPosition,
            polygon.clone(),
            barcodeItemConfiguration.deepClone()
        )
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("visible", visible)
            put("counterBadge", counterBadge.toJson(config))
            put("automaticSelectionEnabled", automaticSelectionEnabled)
            // The enum serialises without the ToJsonConfiguration that the nested objects receive.
            put("barcodeItemInfoPosition", barcodeItemInfoPosition.toJson())
            put("polygon", polygon.toJson(config))
            put("barcodeItemConfiguration", barcodeItemConfiguration.toJson(config))
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are stored as the ints 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (this.visible)  1 else 0)
        dest.writeParcelable(this.counterBadge, flags)
        dest.writeInt(if (this.automaticSelectionEnabled)  1 else 0)
        // Stored by constant name, so a name with no matching constant makes valueOf in CREATOR
        // throw when the parcel is read.
        dest.writeString(this.barcodeItemInfoPosition.name)
        // Written inline without a class name, unlike counterBadge, so the reader must call the
        // matching CREATOR directly at this same position.
        this.polygon.writeToParcel(dest, flags)
        this.barcodeItemConfiguration.writeToParcel(dest, flags)
    }

    companion object {

        @JvmStatic
        fun default(): ArOverlayGeneralConfiguration {
            return ArOverlayGeneralConfiguration()
        }

        @JvmField val CREATOR = object : Parcelable.Creator<ArOverlayGeneralConfiguration> {
            override fun createFromParcel(parcel: Parcel) : ArOverlayGeneralConfiguration {
                // Arguments are read by position in exactly the order writeToParcel wrote them.
                // For example, swapping the two readInt calls would exchange visible and
                // automaticSelectionEnabled without any error.
                return ArOverlayGeneralConfiguration(
                    parcel.readInt().let { it != 0 },
                    parcel.readParcelable(ArOverlayGeneralConfiguration::class.java.classLoader)!!,
                    parcel.readInt().let { it != 0 },
                    BarcodeItemInfoPosition.valueOf(parcel.readString()!!),
                    ArOverlayPolygonConfiguration.CREATOR.createFromParcel(parcel),
                    BarcodeItemConfiguration.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ArOverlayGeneralConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
