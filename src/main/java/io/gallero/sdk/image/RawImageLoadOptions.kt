/*
 * Holds the crop rectangle, pixel origin, canvas color and rotation used when loading a raw image,
 * and converts them to and from a string-keyed map, JSON and a Parcel. Maps and JSON describe the
 * crop as x, y, width and height, while the object stores an Android Rect as left, top, right and
 * bottom, so each direction converts between the two forms. Parcel writing and CREATOR reading
 * must keep the same field order.
 */
package io.gallero.sdk.image

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * All fields are mutable, so use clone to get an independent copy that does not share the Rect.
 */
data class RawImageLoadOptions(
        /**
         * Specifies the crop rect.
         * Default value: Rect() (Zero rectangle).
         */
        var cropRect: Rect = Rect(),
        /**
         * The pixel coordinate origin.
         * Default value: [ImageOrigin.TOP_LEFT]
         */
        var origin: ImageOrigin = ImageOrigin.TOP_LEFT,
        /**
         * Color of the cropping canvas.
         * Default value: [CanvasColor.WHITE]
         */
        var canvasColor: CanvasColor = CanvasColor.WHITE,
        /**
         * Image rotation.
         * Default value: [ImageRotation.NONE]
         */
        var orientation: ImageRotation = ImageRotation.NONE
) : Parcelable {

    /**
     * Copies cropRect into a new Rect because Rect is mutable. The enum values are immutable and
     * need no copy.
     */
    fun clone() = RawImageLoadOptions(Rect(cropRect), origin, canvasColor, orientation)

    /**
     * Each missing key falls back to the same default as the primary constructor. A key that is
     * present but holds the wrong type fails its cast and throws.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any>) : this(
            cropRect = if (source.containsKey("cropRect")) {
                (source["cropRect"] as Map<String, Any>).let {
                    // Converts width and height into right and bottom edges. For example, x=10,
                    // y=20, width=100, height=50 gives Rect(10, 20, 110, 70).
                    Rect(
                            (it["x"] as Number).toInt(),
                            (it["y"] as Number).toInt(),
                            (it["x"] as Number).toInt() + (it["width"] as Number).toInt(),
                            (it["y"] as Number).toInt() + (it["height"] as Number).toInt()
                    )
                }
            } else {
                Rect()
            },
            origin = if (source.containsKey("origin")) {
                ImageOrigin.fromJson(source["origin"] as String)
            } else {
                ImageOrigin.TOP_LEFT
            },
            canvasColor = if (source.containsKey("canvasColor")) {
                source["canvasColor"]
                        .let { it as String }
                        .let(CanvasColor::fromJson)
            } else {
                CanvasColor.WHITE
            },
            orientation = if (source.containsKey("orientation")) {
                source["orientation"]
                        .let { it as String }
                        .let(ImageRotation::fromJson)
            } else {
                ImageRotation.NONE
            }
    )

    /**
     * Flattens the JSON into a map and reuses the map constructor, so both inputs follow the same
     * default rules.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    override fun describeContents() = 0

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        cropRect.also {
            // Writes the crop back as left, top, width and height, the inverse of the map
            // constructor's conversion, so a round trip keeps the same rectangle.
            json.put("cropRect", JSONObject()
                    .put("x", it.left).put("y", it.top)
                    .put("width", it.width()).put("height", it.height())
            )
        }
        json.put("origin", origin.toJson())
        json.put("canvasColor", canvasColor.toJson())
        json.put("orientation", orientation.toJson())
        return json
    }

    /**
     * Enums are written by name, and CREATOR reads the fields back in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cropRect, flags)
        dest.writeString(origin.name)
        dest.writeString(canvasColor.name)
        dest.writeString(orientation.name)
    }

    companion object {

        @JvmStatic
        fun default() = RawImageLoadOptions()

        @JvmField
        val CREATOR = object : Parcelable.Creator<RawImageLoadOptions> {
            override fun createFromParcel(parcel: Parcel) = RawImageLoadOptions(
                    parcel.readParcelable<Rect>(RawImageLoadOptions::class.java.classLoader)!!,
                    ImageOrigin.valueOf(parcel.readString()!!),
                    CanvasColor.valueOf(parcel.readString()!!),
                    ImageRotation.valueOf(parcel.readString()!!)
            )

            override fun newArray(size: Int) = arrayOfNulls<RawImageLoadOptions>(size)
        }

    }

}
