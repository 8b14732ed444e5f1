/*
 * Holds the category strings used to label analytics events; acknowledge is the only one, and it
 * is the category of all four events AnalyticsEventFactory builds. The class itself carries no
 * state, so its map and JSON constructors, clone and default all give equivalent empty instances,
 * and toJson returns an empty object.
 */
package io.gallero.sdk.analytics

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

class AnalyticsCategory(
    ) : Parcelable {

    constructor(json: JSONObject) :
        this(
            source = json.toMap())

    constructor(source: Map<String, Any?>) :
        this(
        )

    fun clone(): AnalyticsCategory = AnalyticsCategory()

    public override fun describeContents() = 0

    /**
     * Writes a single int that createFromParcel reads back and drops; the write and the read must
     * stay in step, or data parcelled after this object is read from the wrong place.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        return jsonObject
    }

    public companion object {
        @JvmStatic
        val acknowledge: String = "acknowledge"
        @JvmField
        public val CREATOR: Parcelable.Creator<AnalyticsCategory> = object :
                Parcelable.Creator<AnalyticsCategory> {
            override fun createFromParcel(source: Parcel): AnalyticsCategory {
                source.readInt()
                return AnalyticsCategory()
            }
            override fun newArray(size: Int): Array<AnalyticsCategory?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default(): AnalyticsCategory =
                AnalyticsCategory(
        )
    }

}
