/*
 * Holds the device id and message of one failed device deregistration, and converts it between a
 * JSON object, a key-value map and an Android Parcel. The JSON constructor delegates to the map
 * constructor, and toJson writes back the same two keys.
 */
package io.gallero.sdk.licensing

import android.os.Parcel
import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONException
import org.json.JSONObject

import unnamed.SwitchingParcelCreator

data class DeviceDeregistrationError(
    val deviceId: Int,
    val errorMessage: String
) : Parcelable {

    /**
     * getValue throws when a key is absent, and the casts fail on wrong types; any Number is
     * accepted for deviceId, so 4.0 becomes 4.
     */
    constructor(source: Map<String, Any?>) : this(
        (source.getValue("deviceId") as Number).toInt(),
        source.getValue("errorMessage") as String
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun clone(): DeviceDeregistrationError {
        return DeviceDeregistrationError(deviceId, errorMessage)
    }

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("deviceId", deviceId)
        jsonObject.put("errorMessage", errorMessage)
        return jsonObject
    }

    //region *** Parcelable ***

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDeregistrationError> = SwitchingParcelCreator(3)
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here, deviceId then errorMessage, is the parcel layout a reader has to
     * follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(deviceId)
        writeString(errorMessage)
    }

    //endregion
}
