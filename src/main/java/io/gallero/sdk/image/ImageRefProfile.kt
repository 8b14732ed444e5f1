package io.gallero.sdk.image

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.utils.RefCountedObjectProfile
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * The profile data for an Image.
 * Reveals some details on the internal Ref Counter Manager for this image.
 * Contains also the memory related details for the described Image.
 *
 * @property [refInfo] The details on the internal Ref Counter Manager for this image
 * @property [imageInfo] The details on this image
 * @property [imageSource] The source where the image was taken from
 */
@Parcelize
data class ImageRefProfile(var refInfo: RefCountedObjectProfile,
                           var imageInfo: ImageProfile,
                           var imageSource: ImageSource?) : Parcelable {

    /**
     * Only "imageSource" is optional. Both an absent key and JSONObject.NULL give null. "refInfo"
     * and "imageInfo" must be maps, or the cast throws.
     */
    constructor(source: Map<String, Any?>) : this(
            RefCountedObjectProfile(source["refInfo"] as Map<String, Any?>),
            ImageProfile(source["imageInfo"] as Map<String, Any>),
            if (source["imageSource"] != null && source["imageSource"] != JSONObject.NULL) ImageSource(source["imageSource"] as Map<String, Any?>) else null
    )

    constructor(json : JSONObject) : this(json.toMap())

    /**
     * A null imageSource stays null in the copy.
     */
    fun deepCopy() = copy(
            refInfo = refInfo.deepCopy(),
            imageInfo = imageInfo.duplicate(),
            imageSource = imageSource?.clone()
    )

    override fun describeContents(): Int {
        return 0
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("refInfo", refInfo.toJson(config))
        put("imageInfo", imageInfo.toJson(config))
        // Writes JSONObject.NULL instead of omitting the key, so "imageSource" is always present.
        put("imageSource", imageSource?.toJson(config) ?: JSONObject.NULL)
    }
}
