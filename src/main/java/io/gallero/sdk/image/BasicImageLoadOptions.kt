package io.gallero.sdk.image

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Configuration for basic image loading methods.
 *
 * @param cropRect If not set, then the image will be fully loaded. Otherwise, only the defined
 * rectangle region crop will be loaded from the image.
 *
 * @param canvasColor The canvas color used to fill out transparent parts of the image.
 */
public data class BasicImageLoadOptions (
    var cropRect: Rect = Rect(),
    var canvasColor: CanvasColor = CanvasColor.WHITE
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creates a deep clone of this instance.
     *
     * @return a deep clone of this instance.
     */
    public fun clone(): BasicImageLoadOptions {
        // Rect is mutable and shared by reference, so it is copied; the enum constant needs no
        // copy.
        return BasicImageLoadOptions(Rect(this.cropRect), this.canvasColor)
    }

    /**
     * Creates a representation of this configuration as a JSON object.
     * @param config Represents a configuration for generating a result JSON object.
     * @return A JSON object representing this configuration.
     */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            // The crop is stored as origin plus size, not as left/top/right/bottom, e.g. Rect(10,
            // 20, 110, 70) becomes x=10, y=20, width=100, height=50.
            put("cropRect", JSONObject().apply {
                put("x", cropRect.left)
                put("y", cropRect.top)
                put("width", cropRect.width())
                put("height", cropRect.height())
            })
            // The enum name is stored, and CanvasColor.fromJson reads it back with valueOf.
            put("canvasColor", canvasColor.toJson())
        }
    }

    /**
     * The rect is written before the color name; createFromParcel reads them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cropRect, flags)
        dest.writeString(canvasColor.name)
    }

    /**
     * Configuration for basic image loading methods.
     * @param jsonMap representation of these options. Must not be null.
     */
    public constructor(jsonMap: Map<String, Any>) : this(
        cropRectOf(jsonMap),
        if (jsonMap.containsKey("canvasColor")) CanvasColor.fromJson(jsonMap["canvasColor"] as String) else CanvasColor.WHITE
    )

    /**
     * Configuration for basic image loading methods.
     * @param jsonObject JSONObject representation of these options. Must not be null.
     */
    public constructor(jsonObject: JSONObject) : this(jsonObject.toMap() as Map<String, Any>)

    public companion object {
        /** Default configuration for basic image loading methods. */
        @JvmStatic
        public fun default(): BasicImageLoadOptions {
            // A new instance is returned on every call, so changing its var fields never alters
            // later defaults.
            return BasicImageLoadOptions()
        }
        private fun cropRectOf(jsonMap: Map<String, Any>): Rect {
            // A missing "cropRect" gives an empty Rect, the same as the default meaning the whole
            // image.
            return if (jsonMap.containsKey("cropRect")){
                val cropRect = jsonMap["cropRect"] as Map<*, *>
                val x = (cropRect["x"] as Number).toInt()
                val y = (cropRect["y"] as Number).toInt()
                val width = (cropRect["width"] as Number).toInt()
                val height = (cropRect["height"] as Number).toInt()
                // Width and height are turned back into right and bottom edges, e.g. x=10,
                // width=100 gives right=110.
                Rect(x, y, x + width, y + height)
            } else Rect()
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<BasicImageLoadOptions> = object : Parcelable.Creator<BasicImageLoadOptions> {

            override fun createFromParcel(parcel: Parcel): BasicImageLoadOptions {
                // valueOf throws IllegalArgumentException if the stored name matches no
                // CanvasColor constant.
                return BasicImageLoadOptions(
                    parcel.readParcelable<Rect>(BasicImageLoadOptions::class.java.classLoader)!!,
                    CanvasColor.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<BasicImageLoadOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
