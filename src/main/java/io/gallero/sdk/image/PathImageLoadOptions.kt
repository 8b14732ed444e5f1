/*
 * Holds options for loading an image from a path: crop rectangle, color conversion, canvas color,
 * load mode, encryption mode and an optional decrypter. The options convert to and from a JSON
 * object or map, and to and from a Parcel. Neither form carries the decrypter, so it comes back
 * null after either round trip. Map keys that are missing fall back to the same defaults as the
 * primary constructor.
 */
package io.gallero.sdk.image

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.persistence.fileio.CoreStreamProvider
import org.json.JSONObject

data class PathImageLoadOptions(
    var cropRect: Rect = Rect(),
    var colorConversion: ColorConversion = ColorConversion.ANY_COLOR,
    var canvasColor: CanvasColor = CanvasColor.WHITE,
    var loadMode: PathLoadMode = PathLoadMode.EAGER,
    var encryptionMode: EncryptionMode = EncryptionMode.AUTO,
    var decrypter: CoreStreamProvider? = null,
) : Parcelable {
    constructor(source: Map<String, Any?>) : this(
        cropRect = if (!source.containsKey("cropRect")){
      Rect()
    } else {
      (source["cropRect"] as Map<*, *>).let{ 
        // Values are cast to Number, so both integer and decimal JSON numbers are accepted; toInt
        // truncates fractions.
        val x = (it["x"] as Number).toInt()
        val y = (it["y"] as Number).toInt()
        val width = (it["width"] as Number).toInt()
        val height = (it["height"] as Number).toInt()
        Rect(x, y, x + width, y + height)
      }
    },
        colorConversion = if (source.containsKey("colorConversion")) ColorConversion.fromJson(source["colorConversion"] as String) else ColorConversion.ANY_COLOR,
        canvasColor = if (source.containsKey("canvasColor")) CanvasColor.fromJson(source["canvasColor"] as String) else CanvasColor.WHITE,
        loadMode = if (source.containsKey("loadMode")) PathLoadMode.fromJson(source["loadMode"] as String) else PathLoadMode.EAGER,
        encryptionMode = if (source.containsKey("encryptionMode")) EncryptionMode.fromJson(source["encryptionMode"] as String) else EncryptionMode.AUTO,
    )
    constructor(json: JSONObject) : this(json.toMap())

    fun clone() = copy(
        cropRect = cropRect.takeIf { true }.let { Rect(it) },
        colorConversion = colorConversion,
        canvasColor = canvasColor,
        loadMode = loadMode,
        encryptionMode = encryptionMode,
        decrypter = decrypter.takeIf { true },
    )
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val r = JSONObject()
        // Written as x, y, width and height, the inverse of the map constructor, so a JSON round
        // trip keeps the rectangle.
        r.put("cropRect", JSONObject().put("x", cropRect.left).put("y", cropRect.top).put("width", cropRect.width()).put("height", cropRect.height()))
        r.put("colorConversion", colorConversion.toJson())
        r.put("canvasColor", canvasColor.toJson())
        r.put("loadMode", loadMode.toJson())
        r.put("encryptionMode", encryptionMode.toJson())
        return r
    }

    override fun describeContents(): Int =  0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the Rect and then the four enum names; createFromParcel reads them back in this
        // same order.
        dest.writeParcelable(cropRect, flags)
        dest.writeString(colorConversion.name)
        dest.writeString(canvasColor.name)
        dest.writeString(loadMode.name)
        dest.writeString(encryptionMode.name)
    }

    class Creator : Parcelable.Creator<PathImageLoadOptions> {
        override fun createFromParcel(parcel: Parcel) = PathImageLoadOptions(
            cropRect = parcel.readParcelable(PathImageLoadOptions::class.java.classLoader)!!,
            colorConversion = ColorConversion.valueOf(parcel.readString()!!),
            canvasColor = CanvasColor.valueOf(parcel.readString()!!),
            loadMode = PathLoadMode.valueOf(parcel.readString()!!),
            encryptionMode = EncryptionMode.valueOf(parcel.readString()!!),
        )
        override fun newArray(size: Int) = arrayOfNulls<PathImageLoadOptions>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PathImageLoadOptions> = Creator()

        @JvmStatic
        fun default() = PathImageLoadOptions()
    }

}
