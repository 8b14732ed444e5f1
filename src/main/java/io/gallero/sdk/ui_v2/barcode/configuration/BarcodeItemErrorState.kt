/*
 * Holds the title and subtitle texts and the retry and cancel button settings of an error state,
 * whose default texts describe data that could not be fetched. It moves these four values between
 * a map or JSON, a Parcel, JSON output and a copy. The map constructor falls back, key by key, to
 * the same defaults as the primary constructor. The JSON constructor first turns the object into a
 * map. Parcel writing and reading must keep one field order: title, subtitle, retryButton,
 * cancelButton.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONException
import org.json.JSONObject

public data class BarcodeItemErrorState(
    /**
     * The title text displayed in the error state.
     */
    public var title: StyledText = StyledText(text = "Connection Error!", color = GalleroColor("?sbColorOnSurface", false)),
    /**
     * The subtitle text displayed in the error state.
     */
    public var subtitle: StyledText = StyledText(
        text = "There was an issue and the data requested was not fetched. You could try again or discard this result to start a new scan.",
        color = GalleroColor("?sbColorOnSurfaceVariant", false)
    ),
    /**
     * The configuration of the retry button.
     */
    public var retryButton: ButtonConfiguration = ButtonConfiguration(),
    /**
     * The configuration of the cancel button.
     */
    public var cancelButton: ButtonConfiguration = ButtonConfiguration(),
) : Parcelable {

    /**
     * A key is tested only with containsKey, so a key that is present but null still reaches the
     * non-null cast and throws. A value of the wrong type throws too. These fallback values repeat
     * the primary constructor's defaults, so a change to one must be made in the other.
     */
    public constructor(source: Map<String, Any?>) : this(
        title = if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>) else StyledText(text = "Connection Error!", color = GalleroColor("?sbColorOnSurface", false)),
        subtitle = if (source.containsKey("subtitle")) StyledText(source["subtitle"] as Map<String, Any?>) else StyledText(text = "There was an issue and the data requested was not fetched. You could try again or discard this result to start a new scan.", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
        retryButton = if (source.containsKey("retryButton")) ButtonConfiguration(source["retryButton"] as Map<String, Any?>) else ButtonConfiguration(),
        cancelButton = if (source.containsKey("cancelButton")) ButtonConfiguration(source["cancelButton"] as Map<String, Any?>) else ButtonConfiguration(),
    )

    /**
     * The object is converted with toMap, so the map constructor's key and default rules apply
     * unchanged.
     */
    public constructor(json: JSONObject) : this(json.toMap())

    /**
     * Builds new nested values with duplicate and clone instead of the reused references that the
     * data class copy() would keep.
     */
    public fun clone(): BarcodeItemErrorState = BarcodeItemErrorState(
        title = title.duplicate(), subtitle = subtitle.duplicate(), retryButton = retryButton.clone(), cancelButton = cancelButton.clone()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in createFromParcel, or fields are restored into
     * the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
        dest.writeParcelable(retryButton, flags)
        dest.writeParcelable(cancelButton, flags)
    }

    public companion object {

        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        @JvmField
        public val CREATOR: Parcelable.Creator<BarcodeItemErrorState?> = object : Parcelable.Creator<BarcodeItemErrorState?> {
            // Reads in the order writeToParcel wrote. Each result is cast to a non-null type, so a
            // null entry throws.
            override fun createFromParcel(source: Parcel): BarcodeItemErrorState = BarcodeItemErrorState(
                title = source.readParcelable<StyledText>(BarcodeItemErrorState::class.java.classLoader) as StyledText,
                subtitle = source.readParcelable<StyledText>(BarcodeItemErrorState::class.java.classLoader) as StyledText,
                retryButton = source.readParcelable<ButtonConfiguration>(BarcodeItemErrorState::class.java.classLoader) as ButtonConfiguration,
                cancelButton = source.readParcelable<ButtonConfiguration>(BarcodeItemErrorState::class.java.classLoader) as ButtonConfiguration,
            )

            override fun newArray(size: Int): Array<BarcodeItemErrorState?> = arrayOfNulls(size)
        }

        /**
         * Gives the same result as the no-argument constructor, with every field at its default.
         */
        @JvmStatic
        public fun default(): BarcodeItemErrorState = BarcodeItemErrorState()
    }

    /**
     * Writes the same four keys the map constructor reads, and each nested value serializes itself
     * with the same config.
     */
    @Throws(JSONException::class)
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("title", title.toJson(config))
        put("subtitle", subtitle.toJson(config))
        put("retryButton", retryButton.toJson(config))
        put("cancelButton", cancelButton.toJson(config))
    }
}
