package io.gallero.sdk.utils

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * The details on the internal Ref Counter Manager for one pooled object.
 *
 * @property [uniqueId] The id of the object in the pool.
 * @property [strongReferences] The number of strong references held on the object.
 * @property [serializedReferences] The number of serialized references held on the object.
 */
@Parcelize
data class RefCountedObjectProfile(var uniqueId: String,
                                   var strongReferences: Int = 0,
                                   var serializedReferences: Int = 0) : Parcelable {

    /**
     * "uniqueId" is required. Missing counts become 0.
     */
    constructor(source: Map<String, Any?>) : this(
            source.getValue("uniqueId") as String,
            if (source.containsKey("strongReferences")) (source["strongReferences"] as Number).toInt() else 0,
            if (source.containsKey("serializedReferences")) (source["serializedReferences"] as Number).toInt() else 0
    )

    constructor(json : JSONObject) : this(json.toMap())

    fun deepCopy() = copy()

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("uniqueId", uniqueId)
        put("strongReferences", strongReferences)
        put("serializedReferences", serializedReferences)
    }
}
