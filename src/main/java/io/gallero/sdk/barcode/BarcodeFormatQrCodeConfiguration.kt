/*
 * Holds the QR-family settings: GS1 handling, strict mode and flags for plain QR, Micro QR and
 * rMQR. It converts them between Kotlin objects, key-value maps, JSON and Android Parcels. The map
 * and JSONObject constructors fill every absent key with the primary constructor's default. toJson
 * writes the same keys back under a _type tag. writeToParcel and CREATOR share one fixed field
 * order, and the enum is encoded differently in JSON than in a Parcel.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class BarcodeFormatQrCodeConfiguration(
    override var regexFilter: String = "",
    override var minimumSizeScore: Double = 0.0,
    override var addAdditionalQuietZone: Boolean = false,
    var gs1Handling: Gs1Handling = Gs1Handling.PARSE,
    var strictMode: Boolean = true,
    var qr: Boolean = true,
    var microQr: Boolean = false,
    var rmqr: Boolean = false,
) : BarcodeFormatTwoDConfigurationBase(), Parcelable {

    companion object {
        @JvmStatic
        fun default_() = BarcodeFormatQrCodeConfiguration()
        @JvmField val CREATOR = object : Parcelable.Creator<BarcodeFormatQrCodeConfiguration> {
            // The read order must match writeToParcel exactly: string, double, int, enum name,
            // then four int flags. Gs1Handling.valueOf throws IllegalArgumentException if the
            // stored name is not a constant of the enum.
            override fun createFromParcel(parcel: Parcel) = BarcodeFormatQrCodeConfiguration(
                regexFilter = parcel.readString()!!,
                minimumSizeScore = parcel.readDouble(),
                addAdditionalQuietZone = parcel.readInt() != 0,
                gs1Handling = Gs1Handling.valueOf(parcel.readString()!!),
                strictMode = parcel.readInt() != 0,
                qr = parcel.readInt() != 0,
                microQr = parcel.readInt() != 0,
                rmqr = parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<BarcodeFormatQrCodeConfiguration?> = arrayOfNulls(size)
        }
    }

    /**
     * Each key is read only if present, so {"qr": false} gives qr false, strictMode true, microQr
     * false, rmqr false and gs1Handling PARSE. A value of the wrong type for a present key throws
     * ClassCastException.
     */
    internal constructor(source: Map<String, Any>) :
            this(
                regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
                minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
                addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
                gs1Handling = if (source.containsKey("gs1Handling")) Gs1Handling.fromJson(source["gs1Handling"] as String) else Gs1Handling.PARSE,
                strictMode = if (source.containsKey("strictMode")) source["strictMode"] as Boolean else true,
                qr = if (source.containsKey("qr")) source["qr"] as Boolean else true,
                microQr = if (source.containsKey("microQr")) source["microQr"] as Boolean else false,
                rmqr = if (source.containsKey("rmqr")) source["rmqr"] as Boolean else false,
            )

    internal constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "BarcodeFormatQRCodeConfiguration")
        json.put("regexFilter", this.regexFilter)
        json.put("minimumSizeScore", this.minimumSizeScore)
        json.put("addAdditionalQuietZone", this.addAdditionalQuietZone)
        // In JSON the enum is written through its toJson form and read back with fromJson in the
        // map constructor. The Parcel path uses the constant's name instead.
        json.put("gs1Handling", this.gs1Handling.toJson())
        json.put("strictMode", this.strictMode)
        json.put("qr", this.qr)
        json.put("microQr", this.microQr)
        json.put("rmqr", this.rmqr)
        return json
    }

    /**
     * copy() copies the current field values, so changing a var on the clone leaves the original
     * unchanged.
     */
    override fun clone(): BarcodeFormatQrCodeConfiguration = copy()
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.regexFilter)
        dest.writeDouble(minimumSizeScore)
        dest.writeInt(if (this.addAdditionalQuietZone) 1 else 0)
        // The constant's name is written so that CREATOR can turn it back with valueOf. Renaming a
        // constant changes what is written here and what can be read back.
        dest.writeString(this.gs1Handling.name)
        dest.writeInt(if (this.strictMode) 1 else 0)
        dest.writeInt(if (this.qr) 1 else 0)
        dest.writeInt(if (this.microQr) 1 else 0)
        dest.writeInt(if (this.rmqr) 1 else 0)
    }

    override val _type: String = "BarcodeFormatQRCodeConfiguration"

}
