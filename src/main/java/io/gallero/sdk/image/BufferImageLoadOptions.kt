package io.gallero.sdk.image

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Configuration for specific image buffer on-demand decoding methods.
 *
 * @param cropRect If not set, then the image will be fully loaded. Otherwise, visible
 * image region is within the specified pixel rectangle.
 *
 * @param colorConversion The conversion of the image color into the specified color space representation.
 *
 * @param canvasColor The canvas color used to fill out transparent parts of the image.
 *
 * @param loadMode Buffer data loading mode.
 */
public data class BufferImageLoadOptions (
    var cropRect: Rect = Rect(),
    var colorConversion: ColorConversion = ColorConversion.ANY_COLOR,
    var canvasColor: CanvasColor = CanvasColor.WHITE,
    var loadMode: BufferLoadMode = BufferLoadMode.EAGER
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Creates a deep clone of this instance.
     *
     * @return a deep clone of this instance.
     */
    public fun clone(): BufferImageLoadOptions {
        // Only the Rect is mutable, so it alone is copied; the three enum values are shared.
        return BufferImageLoadOptions(Rect(this.cropRect), this.colorConversion, this.canvasColor, this.loadMode)
    }

    /**
     * Creates a representation of this configuration as a JSON object.
     * @param config Represents a configuration for generating a result JSON object.
     * @return A JSON object representing this configuration.
     */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            // The crop is stored as x, y, width and height, e.g. Rect(0, 0, 640, 480) becomes x=0,
            // y=0, width=640, height=480.
            put("cropRect", JSONObject().apply {
                put("x", cropRect.left)
                put("y", cropRect.top)
                put("width", cropRect.width())
                put("height", cropRect.height())
            })
            // Each enum is stored by name and read back through its fromJson.
            put("colorConversion", colorConversion.toJson())
            put("canvasColor", canvasColor.toJson())
            put("loadMode", loadMode.toJson())
        }
    }

    /**
     * The write order is rect, colorConversion, canvasColor, loadMode, and createFromParcel reads
     * in exactly that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cropRect, flags)
        dest.writeString(colorConversion.name)
        dest.writeString(canvasColor.name)
        dest.writeString(loadMode.name)
    }

    /**
     * Configuration for specific image buffer on-demand decoding methods.
     * @param jsonMap Representation of these options. Must not be null.
     */
    public constructor(jsonMap: Map<String, Any>) : this(
        cropRectOf(jsonMap),
        if (jsonMap.containsKey("colorConversion")) ColorConversion.fromJson(jsonMap["colorConversion"] as String) else ColorConversion.ANY_COLOR,
        if (jsonMap.containsKey("canvasColor")) CanvasColor.fromJson(jsonMap["canvasColor"] as String) else CanvasColor.WHITE,
        if (jsonMap.containsKey("loadMode")) BufferLoadMode.fromJson(jsonMap["loadMode"] as String) else BufferLoadMode.EAGER
    )

    /**
     * Configuration for specific image buffer on-demand decoding methods.
     * @param jsonObject JSONObject representation of these options. Must not be null.
     */
    public constructor(jsonObject: JSONObject) : this(jsonObject.toMap() as Map<String, Any>)

    public companion object {
        /** Default configuration for specific image buffer on-demand decoding methods. */
        @JvmStatic
        public fun default(): BufferImageLoadOptions {
            // A fresh instance is returned each time, so mutating one default never affects
            // another.
            return BufferImageLoadOptions()
        }

        private fun cropRectOf(jsonMap: Map<String, Any>): Rect {
            // Without "cropRect" the empty Rect is used, matching the constructor default.
            return if (jsonMap.containsKey("cropRect")){
                val cropRect = jsonMap["cropRect"] as Map<*, *>
                val x = (cropRect["x"] as Number).toInt()
                val y = (cropRect["y"] as Number).toInt()
                val width = (cropRect["width"] as Number).toInt()
                val height = (cropRect["height"] as Number).toInt()
                // Right and bottom are origin plus size, e.g. y=20, height=50 gives bottom=70.
                Rect(x, y, x + width, y + height)
            } else Rect()
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<BufferImageLoadOptions> = object : Parcelable.Creator<BufferImageLoadOptions> {

            override fun createFromParcel(parcel: Parcel): BufferImageLoadOptions {
                // The reads follow the write order; swapping two enum reads would make valueOf
                // fail or pick a wrong constant.
                return BufferImageLoadOptions(
                    parcel.readParcelable<Rect>(BufferImageLoadOptions::class.java.classLoader)!!,
                    ColorConversion.valueOf(parcel.readString()!!),
                    CanvasColor.valueOf(parcel.readString()!!),
                    BufferLoadMode.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<BufferImageLoadOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
