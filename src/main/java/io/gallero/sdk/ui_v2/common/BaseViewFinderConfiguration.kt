package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.geometry.AspectRatio
import org.json.JSONObject
import unnamed.ErrorHandler

/** Super class of [ViewFinderConfiguration] and [PermanentViewFinderConfiguration] */
sealed class BaseViewFinderConfiguration() : Parcelable {
    /** Aspect ratio of the viewfinder. */
    abstract var aspectRatio: AspectRatio
    /** Minimal insets of the viewfinder. */
    abstract var minimumInsets: EdgeInsets
    /** Overlay color of the viewfinder. */
    abstract var overlayColor: GalleroColor
    abstract var preferredHeight: Double
    abstract var style: FinderStyle

    abstract fun clone(): BaseViewFinderConfiguration

    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    companion object {
        @JvmStatic
        operator fun invoke(map: Map<String, Any?>): BaseViewFinderConfiguration? {
            // Chooses the subclass by the _type entry; any other value, including a missing key,
            // is reported through ErrorHandler.report, which throws.
            return when (map["_type"]) {
                "ViewFinderConfiguration" -> return ViewFinderConfiguration(map)
                "PermanentViewFinderConfiguration" -> return PermanentViewFinderConfiguration(map)
                else -> ErrorHandler.report("Unknown child class name: ${map["_type"]}")
            }
        }

        @JvmStatic
        fun viewFinderConfiguration(): ViewFinderConfiguration = ViewFinderConfiguration()
        @JvmStatic
        fun permanentViewFinderConfiguration(): PermanentViewFinderConfiguration = PermanentViewFinderConfiguration()
    }

    abstract val _type: String
}
