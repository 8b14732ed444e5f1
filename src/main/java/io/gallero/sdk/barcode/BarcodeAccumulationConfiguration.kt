package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Configuration of how scanned barcodes are accumulated.
 */
data class BarcodeAccumulationConfiguration(
        /**
         * The time to accumulate the barcodes in milliseconds.
         *
         * Default: `500`
         */
        var accumulationTime: Int = 500,
        /**
         * If `true`, barcodes without confirmation are removed.
         *
         * Default: `true`
         */
        var removeUnconnectedResults: Boolean = true,
        /**
         * How the accumulated barcode frames should be calculated.
         *
         * Default: [BarcodeAccumulationMethod.INTERPOLATE_BY_CAMERA]
         */
        var method: BarcodeAccumulationMethod = BarcodeAccumulationMethod.INTERPOLATE_BY_CAMERA
) : Parcelable {

    /**
     * Retrieves the BarcodeAccumulationConfiguration object from json
     *
     * @param json The serialized configuration to retrieve.
     **/
    constructor(json: JSONObject) : this(json.toMap())

    /*
    * Map initializer
    */
    constructor(json: Map<String, Any?>) : this(
            if (json.containsKey("accumulationTime")) (json["accumulationTime"] as Number).toInt() else 500,
            if (json.containsKey("removeUnconnectedResults")) json["removeUnconnectedResults"] as Boolean else true,
            if (json.containsKey("method")) BarcodeAccumulationMethod.fromJson(json["method"] as String) else BarcodeAccumulationMethod.INTERPOLATE_BY_CAMERA
    )

    /**
     * Creates a copy of this configuration.
     */
    fun clone(): BarcodeAccumulationConfiguration =
            BarcodeAccumulationConfiguration(accumulationTime, removeUnconnectedResults, method)

    // region Parcelable

    class Creator : Parcelable.Creator<BarcodeAccumulationConfiguration> {
        // Fields are read in the order writeToParcel writes them (time, flag, method name), so
        // both methods must change together.
        override fun createFromParcel(parcel: Parcel): BarcodeAccumulationConfiguration {
            return BarcodeAccumulationConfiguration(
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    BarcodeAccumulationMethod.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<BarcodeAccumulationConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeAccumulationConfiguration> = Creator()


        /**
         * Retrieves a default set of [BarcodeAccumulationConfiguration] options
         *
         * @return Returns an instance of [BarcodeAccumulationConfiguration] that contains a default set of values
         */
        @JvmStatic
        fun default() = BarcodeAccumulationConfiguration()
    }

    // endregion

    // region Serialization

    /**
     * Creates a json serialization of the config options.
     *
     * @return A json object representative of the current configuration.
     */
    fun toJson(jsonConfig: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {

        // These keys must match those read by the Map constructor; a missing key falls back to its
        // default, but a value of the wrong type throws ClassCastException.
        return JSONObject().apply {
            // Read back through Number.toInt(), so a JSON value such as 500.9 becomes 500.
            put("accumulationTime", accumulationTime)
            put("removeUnconnectedResults", removeUnconnectedResults)
            put("method", method.toJson())
        }
    }

    // endregion


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(accumulationTime)
        // The Boolean travels as an int; the reader treats any nonzero value as true.
        dest.writeInt(if (removeUnconnectedResults) 1 else 0)
        // The name is read back with valueOf, so a renamed constant cannot be restored from a
        // parcel written under the old name.
        dest.writeString(method.name)
    }

    override fun describeContents(): Int = 0
}
