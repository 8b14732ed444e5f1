/*
 * Supplies the string names of the four document-scanner events that AnalyticsEventFactory puts
 * into AnalyticsEvent.name. The class has no fields, so parcelling writes one int that
 * createFromParcel reads and drops, and toJson yields an empty object.
 */
package io.gallero.sdk.analytics

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

class AnalyticsEventName(
    ) : Parcelable {

    constructor(json: JSONObject) :
        this(
            source = json.toMap())

    constructor(source: Map<String, Any?>) :
        this(
        )

    fun clone(): AnalyticsEventName = AnalyticsEventName()

    public override fun describeContents() = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        return jsonObject
    }

    public companion object {
        @JvmStatic
        val scannedImageQualityResult: String = "scanned_image_quality_result"
        @JvmStatic
        val importedImageQualityResult: String = "imported_image_quality_result"
        /**
         * The Kotlin name proceedImage differs from the factory's proceedWithImage, though the
         * string value matches the factory's name.
         */
        @JvmStatic
        val proceedImage: String = "proceed_with_image"
        @JvmStatic
        val retakeImage: String = "retake_image"
        @JvmField
        public val CREATOR: Parcelable.Creator<AnalyticsEventName> = object :
                Parcelable.Creator<AnalyticsEventName> {
            override fun createFromParcel(source: Parcel): AnalyticsEventName {
                source.readInt()
                return AnalyticsEventName()
            }
            override fun newArray(size: Int): Array<AnalyticsEventName?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default(): AnalyticsEventName =
                AnalyticsEventName(
        )
    }

}
