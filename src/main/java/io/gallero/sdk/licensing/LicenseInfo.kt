/*
 * Describes a license's state, including expiry, an optional device count and a list of
 * DeviceDeregistrationError entries, and converts it between JSON, maps and Parcels. The JSON
 * constructor delegates to the map constructor, which also builds each nested error from its own
 * map. toJson writes the same keys back and nests each error's JSON in an array. clone copies the
 * nested list element by element.
 */
package io.gallero.sdk.licensing

import android.os.Parcel
import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONArray
import org.json.JSONObject

import unnamed.SwitchingParcelCreator

data class LicenseInfo(
    val status: LicenseStatus,
    val isValid: Boolean,
    val licenseStatusMessage: String,
    val expirationTimestamp: Double,
    val expirationDateString: String,
    val errorMessage: String,
    val onlineLicenseCheckInProgress: Boolean,
    val license: String,
    val devices: Int? = null,
    val nextOnlineLicenseCheckInMs: Double,
    val deviceDeregistationErrors: List<DeviceDeregistrationError>
) : Parcelable {

    constructor(source: Map<String, Any?>) : this(
        LicenseStatus.fromJson(source.getValue("status") as String),
        source.getValue("isValid") as Boolean,
        source.getValue("licenseStatusMessage") as String,
        (source.getValue("expirationTimestamp") as Number).toDouble(),
        source.getValue("expirationDateString") as String,
        source.getValue("errorMessage") as String,
        source.getValue("onlineLicenseCheckInProgress") as Boolean,
        source.getValue("license") as String,
        // A missing key and an explicit JSON null both mean "no value"
        if (source.containsKey("devices") && (source["devices"] ?: JSONObject.NULL) != JSONObject.NULL) {
            (source["devices"] as Number).toInt()
        } else {
            null
        },
        (source.getValue("nextOnlineLicenseCheckInMs") as Number).toDouble(),
        (source.getValue("deviceDeregistationErrors") as List<*>).map {
            @Suppress("UNCHECKED_CAST")
            DeviceDeregistrationError(it as Map<String, Any?>)
        }.toList()
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Builds a new list of cloned errors, so the copy shares no DeviceDeregistrationError
     * instances with this one; all other fields are passed as they are.
     */
    fun clone(): LicenseInfo {
        return LicenseInfo(
            status,
            isValid,
            licenseStatusMessage,
            expirationTimestamp,
            expirationDateString,
            errorMessage,
            onlineLicenseCheckInProgress,
            license,
            devices,
            nextOnlineLicenseCheckInMs,
            deviceDeregistationErrors.map { it.clone() }
        )
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("status", status.toJson())
        jsonObject.put("isValid", isValid)
        jsonObject.put("licenseStatusMessage", licenseStatusMessage)
        jsonObject.put("expirationTimestamp", expirationTimestamp)
        jsonObject.put("expirationDateString", expirationDateString)
        jsonObject.put("errorMessage", errorMessage)
        jsonObject.put("onlineLicenseCheckInProgress", onlineLicenseCheckInProgress)
        jsonObject.put("license", license)
        // A null devices is stored as JSONObject.NULL, because put with a plain null would remove
        // the key; the map constructor reads that NULL back as null, so the value survives a round
        // trip.
        jsonObject.put("devices", devices ?: JSONObject.NULL)
        jsonObject.put("nextOnlineLicenseCheckInMs", nextOnlineLicenseCheckInMs)
        val array = JSONArray()
        for (error in deviceDeregistationErrors) {
            array.put(error.toJson(config))
        }
        jsonObject.put("deviceDeregistationErrors", array)
        return jsonObject
    }

    //region *** Parcelable ***

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LicenseInfo> = SwitchingParcelCreator(24)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(status.name)
        // Booleans are written as ints, 1 for true and 0 for false, here and for
        // onlineLicenseCheckInProgress.
        writeInt(if (isValid) 1 else 0)
        writeString(licenseStatusMessage)
        writeDouble(expirationTimestamp)
        writeString(expirationDateString)
        writeString(errorMessage)
        writeInt(if (onlineLicenseCheckInProgress) 1 else 0)
        writeString(license)
        // Presence flag, followed by the value only when present
        if (devices == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(devices)
        }
        writeDouble(nextOnlineLicenseCheckInMs)
        // The count comes first so a reader knows how many entries follow; with two errors, the
        // parcel gets 2, then each error's int and string in turn.
        writeInt(deviceDeregistationErrors.size)
        val iterator = deviceDeregistationErrors.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as DeviceDeregistrationError).writeToParcel(this, flags)
        }
    }

    //endregion
}
