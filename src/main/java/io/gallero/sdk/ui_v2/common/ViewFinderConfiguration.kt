package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.geometry.AspectRatio
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration of the viewfinder overlay.
 */
@Parcelize
data class ViewFinderConfiguration(
    /**
     * The style of the viewfinder.
     * By default [FinderCorneredStyle] with the color "?sbColorSurface".
     */
    override var style: FinderStyle = FinderCorneredStyle(GalleroColor("?sbColorSurface", false), 2.0, 10.0),

    /**
     * The color of the viewfinder overlay.
     */
    override var overlayColor: GalleroColor = GalleroColor("?sbColorSurfaceLow", false),
    /**
     * The aspect ratio of the viewfinder dimensions.
     * By default the aspect ratio is 1x1.
     */
    override var aspectRatio: AspectRatio = AspectRatio(1.0, 1.0),

    /**
     * The minimum insets of the viewfinder.
     * Defaults to 16 on every side.
     */
    override var minimumInsets: EdgeInsets = EdgeInsets(16.0, 16.0, 16.0, 16.0),

    /**
     * The preferred height of the viewfinder.
     * By default the preferredHeight is negative.
     */
    override var preferredHeight: Double = -1.0,

    /**
     * Visibility of the viewfinder.
     * By default is true.
     */
    var visible: Boolean = true,
) : BaseViewFinderConfiguration(), Parcelable {

    /**
     * Written as a fixed type tag and kept out of the parcel, since every instance carries the
     * same value.
     */
    @IgnoredOnParcel
    override val _type: String = "ViewFinderConfiguration"

    companion object {

        /**
         * Creates the default [ViewFinderConfiguration].
         */
        @JvmStatic
        fun default() = ViewFinderConfiguration()
    }

    /**
     * Map form used by the JSON constructor. Each missing key falls back to the same default as
     * the primary constructor, so change both together. A present key of the wrong type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        style = if (source.containsKey("style"))
            FinderStyle(source["style"] as Map<String, Any?>)
        else FinderCorneredStyle(GalleroColor("?sbColorSurface", false), 2.0, 10.0),
        overlayColor = if (source.containsKey("overlayColor"))
            GalleroColor(source["overlayColor"] as String, false)
        else GalleroColor("?sbColorSurfaceLow", false),
        aspectRatio = if (source.containsKey("aspectRatio"))
            AspectRatio(source["aspectRatio"] as Map<String, Any?>)
        else AspectRatio(1.0, 1.0),
        minimumInsets = if (source.containsKey("minimumInsets"))
            EdgeInsets(source["minimumInsets"] as Map<String, Double>)
        else EdgeInsets(16.0, 16.0, 16.0, 16.0),
        preferredHeight = if (source.containsKey("preferredHeight"))
            (source["preferredHeight"] as Number).toDouble()
        else -1.0,
        visible = if (source.containsKey("visible"))
            source["visible"] as Boolean
        else true
    )

    /**
     * Converts the JSON to a map and reuses the map constructor, with the same defaults and cast
     * rules.
     */
    constructor(json: JSONObject) : this(source = json.toMap())

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // The tag is written out because it is not a constructor property and would otherwise be
        // lost.
        json.put("_type", "ViewFinderConfiguration")
        json.put("style", style.toJson(config))
        json.put("overlayColor", overlayColor.toJson())
        json.put("aspectRatio", aspectRatio.toJson(config))
        json.put("minimumInsets", minimumInsets.toJson(config))
        json.put("preferredHeight", preferredHeight)
        json.put("visible", visible)
        return json
    }

    /**
     * Nested members are rebuilt through their own clone() or constructor rather than shared by
     * reference. The color is rebuilt from its value alone.
     */
    override fun clone() = ViewFinderConfiguration(
        style = style.clone(),
        overlayColor = GalleroColor(overlayColor.value),
        aspectRatio = aspectRatio.clone(),
        minimumInsets = minimumInsets.clone(),
        preferredHeight = preferredHeight,
        visible = visible,
    )
}
