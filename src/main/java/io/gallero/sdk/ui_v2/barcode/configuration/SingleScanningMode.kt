/*
 * Holds one mutable bundle of settings: two flags, three color values, two styled texts, two
 * button configurations and two nested configuration objects. An instance can be built from the
 * constructor defaults, from a key/value map, or from a JSONObject by way of that map. toJson
 * writes it back out with a "_type" tag, and writeToParcel/CREATOR move it across Android Parcels.
 * Both paths must visit the eleven fields in the same order. clone builds a new instance field by
 * field, and equals/hashCode compare all eleven fields but not the type tag.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * Every property is a var, so callers can change an instance in place; use clone when a separate
 * copy is needed. The default values here are written out a second time in the map constructor
 * below, so a default changed in one place must also be changed in the other, or default() and a
 * map without that key will give different results.
 */
data class SingleScanningMode(
    var confirmationSheetEnabled: Boolean = false,
    var barcodeImageVisible: Boolean = true,
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface", false),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay", false),
    var barcodeTitle: StyledText = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
    var barcodeSubtitle: StyledText = StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
    var submitButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "?sheetSubmitButton",
        background = BackgroundStyle(
            strokeColor = GalleroColor("?sbColorPrimary", false),
            fillColor = GalleroColor("?sbColorPrimary", false),
            strokeWidth = 1.0,
        ),
        foreground = ForegroundStyle(
            iconVisible = true,
            color = GalleroColor("?sbColorOnPrimary", false),
        ),
    ),
    var cancelButton: ButtonConfiguration = ButtonConfiguration(
        visible = true,
        text = "?singleModeConfirmationCancelButton",
        background = BackgroundStyle(
            strokeColor = GalleroColor("#00000000", false),
            fillColor = GalleroColor("#00000000", false),
            strokeWidth = 1.0,
        ),
        foreground = ForegroundStyle(
            iconVisible = false,
            color = GalleroColor("?sbColorPrimary", false),
        ),
    ),
    var barcodeInfoMapping: BarcodeInfoMapping = BarcodeInfoMapping(
        sheetColor = GalleroColor("?sbColorSurface", false),
        dividerColor = GalleroColor("?sbColorOutline", false),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
        loadingMessage = StyledText(
            text = "?barcodeInfoMappingLoadingMessage",
            color = GalleroColor("?sbColorPrimary", false),
        ),
        errorState =
            BarcodeItemErrorState(
                title = StyledText(text = "?barcodeInfoMappingErrorStateTitle", color = GalleroColor("?sbColorOnSurface", false)),
                subtitle = StyledText(text = "?barcodeInfoMappingErrorStateSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
                retryButton =
                    ButtonConfiguration(
                        visible = true,
                        text = "?barcodeInfoMappingErrorStateRetryButton",
                        background = BackgroundStyle(GalleroColor("?sbColorPrimary", false), GalleroColor("?sbColorPrimary", false), 1.0),
                        foreground = ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false)),
                    ),
                cancelButton =
                    ButtonConfiguration(
                        text = "?barcodeInfoMappingErrorStateCancelButton",
                        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                        foreground = ForegroundStyle(false, GalleroColor("?sbColorPrimary", false)),
                    ),
            ),
    ),
    var arOverlay: ArOverlayGeneralConfiguration =
        ArOverlayGeneralConfiguration(
            automaticSelectionEnabled = false,
            counterBadge =
                BadgeStyle(
                    visible = true,
                    foregroundColor = GalleroColor("?sbColorOnSurface", false),
                    background = BackgroundStyle(GalleroColor("#000000FF", false), GalleroColor("?sbColorPositive", false), 0.0),
                ),
            visible = false,
            barcodeItemInfoPosition = BarcodeItemInfoPosition.BELOW,
            polygon =
                ArOverlayPolygonConfiguration(
                    visible = true,
                    deselected = PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("#00000000", false), 3.0, 5.0),
                    selected = PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("#00000000", false), 3.0, 5.0),
                ),
            barcodeItemConfiguration =
                BarcodeItemConfiguration(
                    imageVisible = true,
                    titleSelected = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
                    subtitleSelected = StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
                    titleDeselected = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
                    subtitleDeselected = StyledText(true, "BARCODE_SUBTITLE", GalleroColor("?sbColorOnSurfaceVariant", false), false),
                    backgroundSelected =
                        PolygonStyle(
                            GalleroColor("?sbColorPositive", false),
                            GalleroColor("?sbColorPositive", false),
                            1.0,
                            5.0,
                        ),
                    backgroundDeselected =
                        PolygonStyle(
                            GalleroColor("?sbColorSurface", false),
                            GalleroColor("?sbColorSurface", false),
                            1.0,
                            5.0,
                        ),
                ),
        ),
) :
    BarcodeUseCase(),
    Parcelable {
    // Constant tag that toJson writes as its first key. The map constructor never reads it, and
    // equals, hashCode and the Parcel format leave it out, so it plays no part in comparing or
    // restoring an instance.
    override val _type: String = "SingleScanningMode"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingleScanningMode> = object : Parcelable.Creator<SingleScanningMode> {
            // Reads the values in exactly the order writeToParcel writes them. The two ints come
            // first, then the seven values written with writeParcelable, then the two nested
            // objects written inline. Any change to the order or the count on one side misaligns
            // every later read.
            override fun createFromParcel(parcel: Parcel): SingleScanningMode {
                // The arguments are positional and follow the primary constructor's order. Each
                // boolean comes back as readInt() != 0, so a written 1 becomes true and 0 becomes
                // false. The !! makes a null from readParcelable throw instead of producing an
                // instance with a missing field.
                return SingleScanningMode(
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable<GalleroColor>(SingleScanningMode::class.java.classLoader)!!,
                    parcel.readParcelable<GalleroColor>(SingleScanningMode::class.java.classLoader)!!,
                    parcel.readParcelable<GalleroColor>(SingleScanningMode::class.java.classLoader)!!,
                    parcel.readParcelable<StyledText>(SingleScanningMode::class.java.classLoader)!!,
                    parcel.readParcelable<StyledText>(SingleScanningMode::class.java.classLoader)!!,
                    parcel.readParcelable<ButtonConfiguration>(SingleScanningMode::class.java.classLoader)!!,
                    parcel.readParcelable<ButtonConfiguration>(SingleScanningMode::class.java.classLoader)!!,
                    BarcodeInfoMapping.CREATOR.createFromParcel(parcel),
                    ArOverlayGeneralConfiguration.CREATOR.createFromParcel(parcel),
                )
            }

            // Parcel uses this to allocate typed arrays when reading a list of these objects. The
            // slots start as null and are filled afterwards.
            override fun newArray(size: Int): Array<SingleScanningMode?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun default() = SingleScanningMode()
    }

    // Each key is looked up separately: a missing key falls back to the same default the primary
    // constructor uses, and a present key is cast directly. A key that is present but holds null,
    // or holds a value of the wrong type, makes the cast throw rather than fall back to the
    // default. Color keys must hold a String, and the nested keys must hold a Map<String, Any?>.
    // For example, a map containing only "confirmationSheetEnabled" to true gives an instance
    // equal to default() except that this flag is true. Unknown keys, including "_type", are
    // ignored.
    constructor(source: Map<String, Any?>) : this(
        confirmationSheetEnabled = if (source.containsKey("confirmationSheetEnabled")) source["confirmationSheetEnabled"] as Boolean else false,
        barcodeImageVisible = if (source.containsKey("barcodeImageVisible")) source["barcodeImageVisible"] as Boolean else true,
        sheetColor = if (source.containsKey("sheetColor")) GalleroColor(source["sheetColor"] as String, false) else GalleroColor("?sbColorSurface", false),
        dividerColor = if (source.containsKey("dividerColor")) GalleroColor(source["dividerColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        modalOverlayColor = if (source.containsKey("modalOverlayColor")) GalleroColor(source["modalOverlayColor"] as String, false) else GalleroColor("?sbColorModalOverlay", false),
        barcodeTitle = if (source.containsKey("barcodeTitle")) StyledText(source["barcodeTitle"] as Map<String, Any?>) else StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
        barcodeSubtitle = if (source.containsKey("barcodeSubtitle")) StyledText(source["barcodeSubtitle"] as Map<String, Any?>) else StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        submitButton = if (source.containsKey("submitButton")) ButtonConfiguration(source["submitButton"] as Map<String, Any?>) else
            ButtonConfiguration(
                visible =
                true,
                text = "?sheetSubmitButton",
                background =
                BackgroundStyle(
                    strokeColor = GalleroColor("?sbColorPrimary", false),
                    fillColor = GalleroColor("?sbColorPrimary", false),
                    strokeWidth = 1.0,
                ),
                foreground =
                ForegroundStyle(
                    iconVisible = true,
                    color = GalleroColor("?sbColorOnPrimary", false),
                ),
            ),
        cancelButton = if (source.containsKey("cancelButton")) ButtonConfiguration(source["cancelButton"] as Map<String, Any?>) else
            ButtonConfiguration(
                visible =
                true,
                text = "?singleModeConfirmationCancelButton",
                background =
                BackgroundStyle(
                    strokeColor = GalleroColor("#00000000", false),
                    fillColor = GalleroColor("#00000000", false),
                    strokeWidth = 1.0,
                ),
                foreground =
                ForegroundStyle(
                    iconVisible = false,
                    color = GalleroColor("?sbColorPrimary", false),
                ),
            ),
        barcodeInfoMapping = if (source.containsKey("barcodeInfoMapping")) BarcodeInfoMapping(source["barcodeInfoMapping"] as Map<String, Any?>) else
            BarcodeInfoMapping(
                sheetColor = GalleroColor("?sbColorSurface", false),
                dividerColor = GalleroColor("?sbColorOutline", false),
                modalOverlayColor = GalleroColor("?sbColorModalOverlay", false),
                loadingMessage =
                StyledText(
                    text = "?barcodeInfoMappingLoadingMessage",
                    color = GalleroColor("?sbColorPrimary", false),
                ),
                errorState =
                BarcodeItemErrorState(
                    title = StyledText(text = "?barcodeInfoMappingErrorStateTitle", color = GalleroColor("?sbColorOnSurface", false)),
                    subtitle =
                    StyledText(text = "?barcodeInfoMappingErrorStateSubtitle", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
                    retryButton =
                    ButtonConfiguration(
                        visible = true,
                        text = "?barcodeInfoMappingErrorStateRetryButton",
                        background =
                        BackgroundStyle(
                            GalleroColor("?sbColorPrimary", false),
                            GalleroColor("?sbColorPrimary", false),
                            1.0,
                        ),
                        foreground =
                        ForegroundStyle(
                            true,
                            GalleroColor("?sbColorOnPrimary", false),
                        ),
                    ),
                    cancelButton =
                    ButtonConfiguration(
                        text = "?barcodeInfoMappingErrorStateCancelButton",
                        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 1.0),
                        foreground =
                        ForegroundStyle(
                            false,
                            GalleroColor("?sbColorPrimary", false),
                        ),
                    ),
                ),
            ),
        arOverlay = if (source.containsKey("arOverlay")) ArOverlayGeneralConfiguration(source["arOverlay"] as Map<String, Any?>) else
            ArOverlayGeneralConfiguration(
                automaticSelectionEnabled = false,
                counterBadge =
                BadgeStyle(
                    visible = true,
                    foregroundColor = GalleroColor("?sbColorOnSurface", false),
                    background = BackgroundStyle(GalleroColor("#000000FF", false), GalleroColor("?sbColorPositive", false), 0.0),
                ),
                visible = false,
                barcodeItemInfoPosition = BarcodeItemInfoPosition.BELOW,
                polygon =
                ArOverlayPolygonConfiguration(
                    visible = true,
                    deselected = PolygonStyle(GalleroColor("?sbColorSurface", false), GalleroColor("#00000000", false), 3.0, 5.0),
                    selected = PolygonStyle(GalleroColor("?sbColorPositive", false), GalleroColor("#00000000", false), 3.0, 5.0),
                ),
                barcodeItemConfiguration =
                BarcodeItemConfiguration(
                    imageVisible = true,
                    titleSelected = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
                    subtitleSelected = StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
                    titleDeselected = StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
                    subtitleDeselected = StyledText(true, "BARCODE_SUBTITLE", GalleroColor("?sbColorOnSurfaceVariant", false), false),
                    backgroundSelected =
                    PolygonStyle(
                        GalleroColor("?sbColorPositive", false),
                        GalleroColor("?sbColorPositive", false),
                        1.0,
                        5.0,
                    ),
                    backgroundDeselected =
                    PolygonStyle(
                        GalleroColor("?sbColorSurface", false),
                        GalleroColor("?sbColorSurface", false),
                        1.0,
                        5.0,
                    ),
                ),
            ),
    )

    // Converts the JSON to a map and delegates to the map constructor. The casts there succeed
    // only if toMap turns nested objects into Map values and leaves strings and booleans as they
    // are.
    constructor(json: JSONObject) : this(json.toMap())

    // Builds a new instance instead of copying references, so editing the copy's nested buttons,
    // texts or overlay does not reach back into this object. The colors are rebuilt from their
    // value through the one-argument GalleroColor constructor, the texts through duplicate(), and
    // the other nested objects through their own clone().
    override fun clone(): SingleScanningMode =
        SingleScanningMode(
            confirmationSheetEnabled =
                confirmationSheetEnabled,
            barcodeImageVisible =
                barcodeImageVisible,
            sheetColor = GalleroColor(sheetColor.value),
            dividerColor = GalleroColor(dividerColor.value),
            modalOverlayColor = GalleroColor(modalOverlayColor.value),
            barcodeTitle = barcodeTitle.duplicate(),
            barcodeSubtitle = barcodeSubtitle.duplicate(),
            submitButton = submitButton.clone(),
            cancelButton = cancelButton.clone(),
            barcodeInfoMapping = barcodeInfoMapping.clone(),
            arOverlay = arOverlay.clone(),
        )

    // Zero means the flattened data carries no special objects such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Overrides the generated data-class equality with an explicit field-by-field check. It tests
    // identity first, then the type, then each of the eleven properties in declaration order, and
    // returns at the first difference. The nested comparisons depend on those classes' own equals.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleScanningMode) return false
        if (confirmationSheetEnabled != other.confirmationSheetEnabled) return false
        if (barcodeImageVisible != other.barcodeImageVisible) return false
        if (sheetColor != other.sheetColor) return false
        if (dividerColor != other.dividerColor) return false
        if (modalOverlayColor != other.modalOverlayColor) return false
        if (barcodeTitle != other.barcodeTitle) return false
        if (barcodeSubtitle != other.barcodeSubtitle) return false
        if (submitButton != other.submitButton) return false
        if (cancelButton != other.cancelButton) return false
        if (barcodeInfoMapping != other.barcodeInfoMapping) return false
        if (arOverlay != other.arOverlay) return false
        return true
    }

    // Uses the usual multiply-by-31 fold over the same eleven fields that equals checks, so equal
    // instances always produce equal hashes. Worked example for the defaults: false.hashCode() is
    // 1237 and true.hashCode() is 1231, so after two steps result = 31 * 1237 + 1231 = 39578,
    // before the nine object hashes are folded in. Integer overflow simply wraps, which is fine
    // for a hash.
    override fun hashCode(): Int {
        var result = confirmationSheetEnabled.hashCode()
        result = 31 * result + barcodeImageVisible.hashCode()
        result = 31 * result + sheetColor.hashCode()
        result = 31 * result + dividerColor.hashCode()
        result = 31 * result + modalOverlayColor.hashCode()
        result = 31 * result + barcodeTitle.hashCode()
        result = 31 * result + barcodeSubtitle.hashCode()
        result = 31 * result + submitButton.hashCode()
        result = 31 * result + cancelButton.hashCode()
        result = 31 * result + barcodeInfoMapping.hashCode()
        result = 31 * result + arOverlay.hashCode()
        return result
    }

    // Writes "_type" first, then every property under the same key name the map constructor reads.
    // Output from here, passed back through the JSONObject constructor, should therefore rebuild
    // all eleven properties.
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", _type)
        json.put("confirmationSheetEnabled", confirmationSheetEnabled)
        json.put("barcodeImageVisible", barcodeImageVisible)
        // Colors are written with the no-argument toJson and ignore config. The texts, buttons and
        // nested objects below receive config so they can apply it themselves.
        json.put("sheetColor", sheetColor.toJson())
        json.put("dividerColor", dividerColor.toJson())
        json.put("modalOverlayColor", modalOverlayColor.toJson())
        json.put("barcodeTitle", barcodeTitle.toJson(config))
        json.put("barcodeSubtitle", barcodeSubtitle.toJson(config))
        json.put("submitButton", submitButton.toJson(config))
        json.put("cancelButton", cancelButton.toJson(config))
        json.put("barcodeInfoMapping", barcodeInfoMapping.toJson(config))
        json.put("arOverlay", arOverlay.toJson(config))
        return json
    }

    // Spells out all eleven properties in the same order as the primary constructor. The nested
    // values appear through their own toString output.
    override fun toString(): String =
        "SingleScanningMode(confirmationSheetEnabled=$confirmationSheetEnabled, barcodeImageVisible=$barcodeImageVisible, " +
            "sheetColor=$sheetColor, dividerColor=$dividerColor, modalOverlayColor=$modalOverlayColor, " +
            "barcodeTitle=$barcodeTitle, barcodeSubtitle=$barcodeSubtitle, submitButton=$submitButton, " +
            "cancelButton=$cancelButton, barcodeInfoMapping=$barcodeInfoMapping, arOverlay=$arOverlay)"

    // The writing order here fixes the Parcel layout that CREATOR.createFromParcel reads back. The
    // booleans go in as ints 1 or 0 because the reading side tests readInt() != 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (confirmationSheetEnabled) 1 else 0)
        dest.writeInt(if (barcodeImageVisible) 1 else 0)
        // writeParcelable records the object's class name before its data. readParcelable uses
        // that name, together with the class loader passed on the reading side, to pick the right
        // creator.
        dest.writeParcelable(sheetColor, flags)
        dest.writeParcelable(dividerColor, flags)
        dest.writeParcelable(modalOverlayColor, flags)
        dest.writeParcelable(barcodeTitle, flags)
        dest.writeParcelable(barcodeSubtitle, flags)
        dest.writeParcelable(submitButton, flags)
        dest.writeParcelable(cancelButton, flags)
        // These two nested objects are written inline, with no class name in front. They therefore
        // have to be read back through BarcodeInfoMapping.CREATOR and
        // ArOverlayGeneralConfiguration.CREATOR directly, not through readParcelable. Switching
        // one side to the other form without changing its counterpart would break every read that
        // follows.
        barcodeInfoMapping.writeToParcel(dest, flags)
        arOverlay.writeToParcel(dest, flags)
    }
}
