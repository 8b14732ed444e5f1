/*
 * Holds the look of a barcode info sheet (sheet, divider and overlay colors, loading text, error
 * state) plus an optional item mapper, and converts it between a Map or JSONObject source, JSON
 * output and an Android Parcel. The map constructor falls back to the same defaults as the primary
 * constructor for each absent key. writeToParcel and CREATOR must stay in the same field order,
 * because a Parcel is read back in sequence.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

data class BarcodeInfoMapping(
    var barcodeItemMapper: BarcodeItemMapper? = null,

    /**
     * Background color of the sheet.
     * Default value: "?sbColorSurface".
     */
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface", false),

    /**
     * Color of the barcode item divider.
     * Default value: "?sbColorOutline".
     */
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),

    /**
     * Color of the modal overlay.
     * Default value: "?sbColorModalOverlay".
     */
    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay", false),

    /**
     * Loading message for barcode info mapping.
     * Default value: "Loading message for barcode info mapping."
     */
    var loadingMessage: StyledText =
        StyledText(text = "Loading message for barcode info mapping.", color = GalleroColor("?sbColorPrimary", false)),

    /**
     * Customize the error state UI properties.
     */
    var errorState: BarcodeItemErrorState = BarcodeItemErrorState()
) : Parcelable {

    /**
     * The mapper reference is shared with the copy, not copied. Colors are rebuilt from their
     * value alone, and the text and error state are duplicated, so editing those on the copy
     * leaves the original unchanged.
     */
    fun clone() =
        BarcodeInfoMapping(
            barcodeItemMapper = barcodeItemMapper,
            sheetColor = GalleroColor(sheetColor.value),
            dividerColor = GalleroColor(dividerColor.value),
            modalOverlayColor = GalleroColor(modalOverlayColor.value),
            loadingMessage = loadingMessage.duplicate(),
            errorState = errorState.clone()
        )

    companion object {
        // Gives Java callers a static default() returning an instance with every constructor
        // default.
        @JvmStatic
        fun default(): BarcodeInfoMapping = BarcodeInfoMapping()
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeInfoMapping> = object : Parcelable.Creator<BarcodeInfoMapping> {
            override fun createFromParcel(parcel: Parcel): BarcodeInfoMapping {
                // Reads in exactly the order writeToParcel wrote: the serialized mapper, then four
                // parcelables, then the error state that was written inline. The !! throws if any
                // parcelable comes back null.
                return BarcodeInfoMapping(
                    barcodeItemMapper = parcel.readSerializable() as BarcodeItemMapper?,
                    sheetColor = parcel.readParcelable<GalleroColor>(BarcodeInfoMapping::class.java.classLoader)!!,
                    dividerColor = parcel.readParcelable<GalleroColor>(BarcodeInfoMapping::class.java.classLoader)!!,
                    modalOverlayColor = parcel.readParcelable<GalleroColor>(BarcodeInfoMapping::class.java.classLoader)!!,
                    loadingMessage = parcel.readParcelable<StyledText>(BarcodeInfoMapping::class.java.classLoader)!!,
                    errorState = BarcodeItemErrorState.CREATOR.createFromParcel(parcel)!!
                )
            }

            override fun newArray(size: Int): Array<BarcodeInfoMapping?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A present key is trusted to hold the right type, so a null or wrongly typed value fails the
     * cast and throws. The mapper is never read from the map and stays null. Example:
     * {"dividerColor": "#FF0000"} sets only the divider and leaves the other four settings at
     * their defaults.
     */
    constructor(source: Map<String, Any?>) : this(
        sheetColor = if (source.containsKey("sheetColor")) GalleroColor(source["sheetColor"] as String, false) else GalleroColor("?sbColorSurface", false),
        dividerColor = if (source.containsKey("dividerColor")) GalleroColor(source["dividerColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        modalOverlayColor = if (source.containsKey("modalOverlayColor")) GalleroColor(source["modalOverlayColor"] as String, false) else GalleroColor("?sbColorModalOverlay", false),
        loadingMessage = if (source.containsKey("loadingMessage")) StyledText(source["loadingMessage"] as Map<String, Any?>) else StyledText(text = "Loading message for barcode info mapping.", color = GalleroColor("?sbColorPrimary", false)),
        errorState = if (source.containsKey("errorState")) BarcodeItemErrorState(source["errorState"] as Map<String, Any?>) else BarcodeItemErrorState()
    )

    /**
     * Goes through toMap and the map constructor, so it uses the same defaults and the same cast
     * failures.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Writes the five appearance settings but not the mapper, so a mapper set on this object is
     * lost on a JSON round trip. The config is passed only to the text and error state.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("sheetColor", sheetColor.toJson())
        jsonObject.put("dividerColor", dividerColor.toJson())
        jsonObject.put("modalOverlayColor", modalOverlayColor.toJson())
        jsonObject.put("loadingMessage", loadingMessage.toJson(config))
        jsonObject.put("errorState", errorState.toJson(config))
        return jsonObject
    }

    /**
     * Zero declares no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The error state is written without a type header, which is why createFromParcel calls its
     * CREATOR directly instead of readParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(barcodeItemMapper)
        dest.writeParcelable(sheetColor, flags)
        dest.writeParcelable(dividerColor, flags)
        dest.writeParcelable(modalOverlayColor, flags)
        dest.writeParcelable(loadingMessage, flags)
        errorState.writeToParcel(dest, flags)
    }
}
