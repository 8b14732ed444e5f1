/*
 * Prebuilds the four document-scanner analytics events, each combining the AnalyticsFeature,
 * AnalyticsCategory and AnalyticsEventName constants with an empty values list. The factory class
 * itself holds no state; its parcel methods write one int that createFromParcel reads and drops,
 * and toJson produces an empty JSON object.
 */
package io.gallero.sdk.analytics

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

class AnalyticsEventFactory(
    ) : Parcelable {

    constructor(json: JSONObject) :
        this(
            source = json.toMap())

    constructor(source: Map<String, Any?>) :
        this(
        )

    fun clone(): AnalyticsEventFactory = AnalyticsEventFactory()

    public override fun describeContents() = 0

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        return jsonObject
    }

    public companion object {

        /**
         * These instances are created once with the companion and shared by every caller; since
         * AnalyticsEvent has var properties, call clone before changing one so that other users
         * don't see the change.
         */
        @JvmStatic
        val scannedImageQualityResult = AnalyticsEvent(
            feature = AnalyticsFeature.documentScanner,
            category = AnalyticsCategory.acknowledge, name = AnalyticsEventName.scannedImageQualityResult)
        @JvmStatic
        val importedImageQualityResult = AnalyticsEvent(
            feature = AnalyticsFeature.documentScanner,
            category = AnalyticsCategory.acknowledge, name = AnalyticsEventName.importedImageQualityResult)
        /**
         * Its name comes from AnalyticsEventName.proceedImage, whose value is
         * "proceed_with_image".
         */
        @JvmStatic
        val proceedWithImage = AnalyticsEvent(
            feature = AnalyticsFeature.documentScanner,
            category = AnalyticsCategory.acknowledge, name = AnalyticsEventName.proceedImage)
        @JvmStatic
        val retakeImage = AnalyticsEvent(
            feature = AnalyticsFeature.documentScanner,
            category = AnalyticsCategory.acknowledge, name = AnalyticsEventName.retakeImage)

        @JvmField
        public val CREATOR: Parcelable.Creator<AnalyticsEventFactory> = object :
                Parcelable.Creator<AnalyticsEventFactory> {
            override fun createFromParcel(source: Parcel): AnalyticsEventFactory {
                source.readInt()
                return AnalyticsEventFactory()
            }
            override fun newArray(size: Int): Array<AnalyticsEventFactory?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default(): AnalyticsEventFactory =
                AnalyticsEventFactory(
        )
    }

}
