/*
 * Holds the display settings for a barcode screen's sheet and converts them to and from JSON, a
 * key-value map and an Android Parcel. The JSON constructor turns its input into a map and hands
 * it to the map constructor. There, any missing key falls back to the same default as the primary
 * constructor. toJson writes the keys that the map constructor reads. Parceling writes both enum
 * names and then the button, and CREATOR reads them back in that same order.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BadgedButton
import org.json.JSONObject

/**
 * Defines the behavior of sheet.
 */
data class Sheet(
    /**
     * The mode in which the sheet is shown.
     */
    var mode: SheetMode = SheetMode.COLLAPSED_SHEET,
    /**
     * The default height of the bottom sheet when it’s collapsed.
     */
    var collapsedVisibleHeight: CollapsedVisibleHeight = CollapsedVisibleHeight.SMALL,
    /**
     * The config of the button that opens the bottom sheet with a list of scanned barcodes.
     */
    var listButton: BadgedButton = BadgedButton()
) : Parcelable {
    /**
     * The enum values are passed through unchanged, while the button gets its own clone() call.
     */
    fun clone() = Sheet(
        mode = mode,
        collapsedVisibleHeight = collapsedVisibleHeight,
        listButton = listButton.clone()
    )

    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject = JSONObject().apply {
        put("mode", mode.toJson())
        put("collapsedVisibleHeight", collapsedVisibleHeight.toJson())
        put("listButton", listButton.toJson(config))
    }

    /**
     * Each key is optional: a map holding only "mode" = "BUTTON" yields BUTTON, SMALL and a
     * default BadgedButton. A key that is present but holds a value of the wrong type fails its
     * cast and throws.
     */
    constructor(source: Map<String, Any?>) : this(
        mode = source.modeFrom,
        collapsedVisibleHeight = source.heightFrom,
        listButton = source.buttonFrom
    )

    constructor(source: JSONObject) : this(source.toMap())

    override fun describeContents() = 0

    /**
     * This write order must match the reads in CREATOR. Swapping the two strings would hand a mode
     * name to CollapsedVisibleHeight.valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mode.name)
        writeString(collapsedVisibleHeight.name)
        writeParcelable(listButton, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sheet> {
            // A null string fails the !! check, and a name that no constant has makes valueOf
            // throw IllegalArgumentException.
            override fun createFromParcel(source: Parcel) = Sheet(
                mode = SheetMode.valueOf(source.readString()!!),
                collapsedVisibleHeight = CollapsedVisibleHeight.valueOf(source.readString()!!),
                listButton = source.readParcelable(Sheet::class.java.classLoader)!!
            )

            override fun newArray(size: Int): Array<Sheet?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = Sheet()

        private val Map<String, Any?>.modeFrom: SheetMode
            get() = if (containsKey("mode"))
                SheetMode.fromJson(this["mode"] as String)
            else SheetMode.COLLAPSED_SHEET

        private val Map<String, Any?>.heightFrom: CollapsedVisibleHeight
            get() = if (containsKey("collapsedVisibleHeight"))
                CollapsedVisibleHeight.fromJson(this["collapsedVisibleHeight"] as String)
            else CollapsedVisibleHeight.SMALL

        private val Map<String, Any?>.buttonFrom: BadgedButton
            get() = if (containsKey("listButton"))
                /**
                 * The nested value must already be a Map; a JSONObject here fails the cast.
                 */
                BadgedButton(this["listButton"] as Map<String, Any?>)
            else BadgedButton()
    }
}
