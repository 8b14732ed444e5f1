package io.gallero.sdk.image

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * The snapshots diff of the current memory consuming state of the internal Ref Counted Image Storage Pool.
 *
 * @property [totalMemoryConsumptionDiff] The total memory size diff.
 * @property [removed] The list of object ids for images removed from the pool.
 * @property [added] The list of object ids for images added to the pool.
 * @property [modified] The list of object ids for images that changed their memory sizes.
 */
@Parcelize
data class ImageRefPoolSnapshotsDiff(var totalMemoryConsumptionDiff: Long = 0,
                                     var removed: MutableList<String>,
                                     var added: MutableList<String>,
                                     var modified: MutableList<String>) : Parcelable {

    /**
     * The three id lists are required, and every element must be a String or the cast throws. Only
     * "totalMemoryConsumptionDiff" may be absent and then becomes 0. Any Number is truncated to
     * Long.
     */
    constructor(source: Map<String, Any?>) : this(
            if (source.containsKey("totalMemoryConsumptionDiff")) (source["totalMemoryConsumptionDiff"] as Number).toLong() else 0L,
            (source["removed"] as List<*>).map { it as String }.toMutableList(),
            (source["added"] as List<*>).map { it as String }.toMutableList(),
            (source["modified"] as List<*>).map { it as String }.toMutableList()
    )

    constructor(json : JSONObject) : this(json.toMap())

    /**
     * Each list is copied so ids can be added to or removed from the copy independently. The
     * String elements themselves are immutable and shared.
     */
    fun deepCopy() = copy(
            removed =  removed.toMutableList(),
            added = added.toMutableList(),
            modified = modified.toMutableList()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the same keys the map constructor reads, with every list written even when empty.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("totalMemoryConsumptionDiff", totalMemoryConsumptionDiff)

        put("removed", JSONArray().apply { removed.forEach {put(it) } } )
        put("added", JSONArray().apply { added.forEach {put(it) } } )
        put("modified", JSONArray().apply { modified.forEach {put(it) } } )
    }
}
