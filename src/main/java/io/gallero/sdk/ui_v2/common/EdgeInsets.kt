/*
 * Holds four Double distances named top, left, bottom and right, each 0.0 unless set. It converts
 * them to and from maps and JSON objects under those same four key names.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import io.gallero.common.toMap
import org.json.JSONObject

@Parcelize
data class EdgeInsets(
    var top: Double = 0.0,

    var left: Double = 0.0,

    var bottom: Double = 0.0,

    var right: Double = 0.0,

    ) :
    Parcelable {
    override fun describeContents() = 0
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("top")) (source["top"] as Number).toDouble() else 0.0 ,
        if (source.containsKey("left")) (source["left"] as Number).toDouble() else 0.0 ,
        if (source.containsKey("bottom")) (source["bottom"] as Number).toDouble() else 0.0 ,
        if (source.containsKey("right")) (source["right"] as Number).toDouble() else 0.0 ,

    )
    constructor(json: JSONObject) : this(json.toMap())
    fun toJson(configuration: io.gallero.sdk.common.ToJsonConfiguration = io.gallero.sdk.common.ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject();
        json.put("top", top);
        json.put("left", left);
        json.put("bottom", bottom);
        json.put("right", right);
        return json
    }
    /**
     * All four fields are Double values, so the copy shares no state with the original.
     */
    fun clone() = EdgeInsets( top, left, bottom, right )

    companion object {
        @JvmStatic
        fun default() = EdgeInsets()
    }
}
