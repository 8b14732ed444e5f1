/*
 * Describes one analytics event as a feature, a category, a name and a list of string values, and
 * moves it between a key map or JSON object, an Android parcel and JSON output. The map
 * constructor and toJson use the same four keys, and writeToParcel and createFromParcel use the
 * same field order.
 */
package io.gallero.sdk.analytics

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

data class AnalyticsEvent(
        var feature: String,
        var category: String,
        var name: String,
        var values: List<String> = emptyList(),
    ) : Parcelable {

    constructor(json: JSONObject) :
        this(
            source = json.toMap())

    /**
     * feature, category and name must be present and be strings, or getValue throws
     * NoSuchElementException or the cast throws ClassCastException; a missing values key gives an
     * empty list, while a present one must be a list holding only strings.
     */
    constructor(source: Map<String, Any?>) :
        this(
                source.getValue("feature") as String,
                source.getValue("category") as String,
                source.getValue("name") as String,
                if (source.containsKey("values")) {
                    (source["values"] as List<*>).map { it -> it as String }.toList()
                } else {
                    emptyList()
                },
            )

    /**
     * Builds a new values list, so the clone and the original no longer share it.
     */
    fun clone(): AnalyticsEvent = AnalyticsEvent(feature, category, name, values.map { it })

    public override fun describeContents() = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feature)
        dest.writeString(category)
        dest.writeString(name)
        dest.writeStringList(values)
    }

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("feature", feature)
        jsonObject.put("category", category)
        jsonObject.put("name", name)
            val jsonArray = JSONArray()
            for (item in values) {
                jsonArray.put(item.toString())
            }
        jsonObject.put("values", jsonArray)
        return jsonObject
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AnalyticsEvent> = object :
                Parcelable.Creator<AnalyticsEvent> {
            // Reads in the order writeToParcel wrote; each !! throws if a string or the list comes
            // back null.
            override fun createFromParcel(source: Parcel): AnalyticsEvent = AnalyticsEvent(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.createStringArrayList()!!,
            )
            override fun newArray(size: Int): Array<AnalyticsEvent?> = arrayOfNulls(size)
        }

    }

}
