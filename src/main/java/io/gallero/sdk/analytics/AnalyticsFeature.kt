/*
 * Supplies the feature string that marks analytics events as coming from the document scanner;
 * every event in AnalyticsEventFactory uses it. The class holds no fields, so clone, default and
 * both constructors give equivalent empty instances, and toJson returns an empty object.
 */
package io.gallero.sdk.analytics

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

class AnalyticsFeature(
    ) : Parcelable {

    constructor(json: JSONObject) :
        this(
            source = json.toMap())

    constructor(source: Map<String, Any?>) :
        this(
        )

    fun clone(): AnalyticsFeature = AnalyticsFeature()

    public override fun describeContents() = 0

    /**
     * Writes one int that createFromParcel reads back and drops; the two must stay in step so that
     * data parcelled after this object is read from the right place.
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
        val documentScanner: String = "rtuui_document_scanner"
        @JvmField
        public val CREATOR: Parcelable.Creator<AnalyticsFeature> = object :
                Parcelable.Creator<AnalyticsFeature> {
            override fun createFromParcel(source: Parcel): AnalyticsFeature {
                source.readInt()
                return AnalyticsFeature()
            }
            override fun newArray(size: Int): Array<AnalyticsFeature?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default(): AnalyticsFeature =
                AnalyticsFeature(
        )
    }

}
