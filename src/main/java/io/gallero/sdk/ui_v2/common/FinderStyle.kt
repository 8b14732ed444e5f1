package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject
import unnamed.ErrorHandler

/**
 * Sealed, so every subclass is known at compile time. Each subclass sets _type to its own class
 * name.
 */
public sealed class FinderStyle: Parcelable
{
    /**
     * json type instance match string
     */
    @Suppress("PropertyName")
    public abstract val _type: String

    /**
     * serializes the style to [JSONObject]
     */
    public abstract fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject

    /**
     * implements a clone of the style
     */
    public abstract fun clone(): FinderStyle

    // invoke lets callers write FinderStyle(map) as if it were a constructor, though a sealed
    // class exposes none.
    public companion object {

        /**
         * creates a [FinderCorneredStyle]
         */
        @JvmStatic
        public fun finderCorneredStyle(): FinderCorneredStyle {
            return FinderCorneredStyle()
        }

        /**
         * creates a [FinderStrokedStyle]
         */
        @JvmStatic
        public fun finderStrokedStyle(): FinderStrokedStyle {
            return FinderStrokedStyle()
        }

        /**
         * creates the style from the given map
         */
        @Suppress("FunctionName")
        @JvmStatic
        public operator fun invoke(map: Map<String,Any?>): FinderStyle = when (map["_type"]) {
            "FinderCorneredStyle" -> FinderCorneredStyle(map)
            "FinderStrokedStyle" -> FinderStrokedStyle(map)
            else -> ErrorHandler.report("Unknown child class name: ${map["_type"]}")
        }

    }
}
