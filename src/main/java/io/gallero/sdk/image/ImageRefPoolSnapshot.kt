package io.gallero.sdk.image

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * The snapshot of the current memory consuming state of the internal Ref Counted Image Storage Pool.
 *
 * @property [imageRefProfiles] A list with profile info for all currently allocated images
 * @property [totalMemoryConsumption] The total memory size consumed by the images in the pool.
 */
@Parcelize
data class ImageRefPoolSnapshot(var imageRefProfiles: MutableList<ImageRefProfile>,
                                var totalMemoryConsumption: Long = 0) : Parcelable {

    /**
     * "imageRefProfiles" is required, and a missing or non-list value makes the cast throw. A
     * missing "totalMemoryConsumption" becomes 0. Any Number is accepted and truncated to Long, so
     * 1500.7 becomes 1500.
     */
    constructor(source: Map<String, Any?>) : this(
            (source["imageRefProfiles"] as List<Map<String, Any?>>).map { ImageRefProfile(it) }.toMutableList(),
            if (source.containsKey("totalMemoryConsumption")) (source["totalMemoryConsumption"] as Number).toLong() else 0L
    )

    constructor(json : JSONObject) : this(json.toMap())

    /**
     * Copies each profile, so changes to the copy's list or profiles leave this snapshot
     * untouched.
     */
    fun deepCopy() = copy(
            imageRefProfiles = imageRefProfiles.map { it.deepCopy() }.toMutableList()
    )

    override fun describeContents(): Int {
        return 0
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("imageRefProfiles", JSONArray().apply {  imageRefProfiles.forEach { put(it.toJson(config))  } })
        put("totalMemoryConsumption", totalMemoryConsumption)
    }
}
