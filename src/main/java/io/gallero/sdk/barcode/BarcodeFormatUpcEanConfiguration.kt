/*
 * Holds the settings for scanning the UPC/EAN family of 1D barcodes: the shared 1D options it
 * overrides from its base type, plus the per-format switches, check-digit stripping, blur scanner
 * and extension handling. The values enter through defaults, a map or JSONObject, a parcel, or a
 * clone, and leave through toJson, writeToParcel or toString. Every one of these paths lists the
 * same fourteen fields on its own, so a new field must be added to each of them and to equals and
 * hashCode. The parcel writer and reader must also keep the same field order.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Common configuration settings for the supported UPC/EAN family of barcode formats. The API allows specifying a
 * separate configuration parameter object for these 1D barcode format, in addition to the generic 1D barcode format related
 * settings (implemented by the [BarcodeFormatOneDConfigurationBase] base type)
 *
 * @property stripCheckDigits Strips EAN/UPC check digit(s)
 * @property enableOneDBlurScanner Enables the 1D blur scanner
 * @property ean8 EAN-8 barcodes active
 * @property ean13 EAN-13 barcodes active
 * @property upca UPC-A barcodes active
 * @property upce UPC-E barcodes active
 * @property extensions If extensions are needed, this sets what kind of extension scanning is supported.
 * @property minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless For a barcode with extension found,
 * how many times need a main barcode be read before reported.
 */
data class BarcodeFormatUpcEanConfiguration constructor(
        override var regexFilter: String = "",
        override var minimumSizeScore: Double = 0.0,
        override var addAdditionalQuietZone: Boolean = false,
        override var minimum1DQuietZoneSize: Int = 6,
        override var minimumNumberOfRequiredFramesWithEqualRecognitionResult: Int = 1,
        override var oneDConfirmationMode: OneDConfirmationMode = OneDConfirmationMode.THOROUGH,

        var stripCheckDigits: Boolean = false,
        var enableOneDBlurScanner: Boolean = true,
        var ean8: Boolean = true,
        var ean13: Boolean = true,
        var upca: Boolean = true,
        var upce: Boolean = true,
        var extensions: UpcEanExtensionBehavior = UpcEanExtensionBehavior.ALLOW_ANY,
        var minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless: Int = 1
): BarcodeFormatOneDConfigurationBase(), Parcelable {
    /**
     * A type tag that toJson also writes under the "_type" key; the map constructor never reads it
     * back, so it plays no part in equality or in rebuilding an instance.
     */
    override val _type: String = "BarcodeFormatUpcEanConfiguration"

    /**
     * Each key that is absent falls back to the same default as the primary constructor, so an
     * empty map gives the same result as default(). A key that is present is cast directly: a null
     * or a value of the wrong type makes the cast throw instead of using the default. Numeric
     * fields are read through Number, so an Integer, Long or Double all work, but toInt()
     * truncates (3.7 becomes 3). Enum fields are converted from strings by their fromJson
     * functions.
     */
    constructor(source: Map<String, Any>): this(
            regexFilter = if (source.containsKey("regexFilter")) source["regexFilter"] as String else "",
            minimumSizeScore = if (source.containsKey("minimumSizeScore")) (source["minimumSizeScore"] as Number).toDouble() else 0.0,
            addAdditionalQuietZone = if (source.containsKey("addAdditionalQuietZone")) source["addAdditionalQuietZone"] as Boolean else false,
            minimum1DQuietZoneSize = if (source.containsKey("minimum1DQuietZoneSize")) (source["minimum1DQuietZoneSize"] as Number).toInt() else 6,
            minimumNumberOfRequiredFramesWithEqualRecognitionResult = if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResult")) (source["minimumNumberOfRequiredFramesWithEqualRecognitionResult"] as Number).toInt() else 1,
            oneDConfirmationMode = if (source.containsKey("oneDConfirmationMode")) OneDConfirmationMode.fromJson(source["oneDConfirmationMode"] as String) else OneDConfirmationMode.THOROUGH,

            stripCheckDigits = if (source.containsKey("stripCheckDigits")) source["stripCheckDigits"] as Boolean else false,
            enableOneDBlurScanner = if (source.containsKey("enableOneDBlurScanner")) source["enableOneDBlurScanner"] as Boolean else true,
            ean8 = if (source.containsKey("ean8")) source["ean8"] as Boolean else true,
            ean13 = if (source.containsKey("ean13")) source["ean13"] as Boolean else true,
            upca = if (source.containsKey("upca")) source["upca"] as Boolean else true,
            upce = if (source.containsKey("upce")) source["upce"] as Boolean else true,
            extensions = if (source.containsKey("extensions")) UpcEanExtensionBehavior.fromJson(source["extensions"] as String) else UpcEanExtensionBehavior.ALLOW_ANY,
            minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless = if (source.containsKey("minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless")) (source["minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless"] as Number).toInt() else 1
    )

    /**
     * Converts the JSONObject with toMap and hands it to the map constructor, so the same defaults
     * and cast rules apply; the cast to Map<String, Any> is unchecked.
     */
    constructor(json: JSONObject): this(json.toMap() as Map<String, Any>)

    /**
     * Builds a new instance with every field passed by name, so setting a var on the copy leaves
     * the original unchanged; all fields are strings, numbers, booleans or enum values.
     */
    override fun clone(): BarcodeFormatUpcEanConfiguration {
        return BarcodeFormatUpcEanConfiguration(
            regexFilter = regexFilter,
            minimumSizeScore = minimumSizeScore,
            addAdditionalQuietZone = addAdditionalQuietZone,
            minimum1DQuietZoneSize = minimum1DQuietZoneSize,
            minimumNumberOfRequiredFramesWithEqualRecognitionResult = minimumNumberOfRequiredFramesWithEqualRecognitionResult,
            oneDConfirmationMode = oneDConfirmationMode,
            stripCheckDigits = stripCheckDigits,
            enableOneDBlurScanner = enableOneDBlurScanner,
            ean8 = ean8,
            ean13 = ean13,
            upca = upca,
            upce = upce,
            extensions = extensions,
            minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless = minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless
    )
    }

    /**
     * Replaces the data-class equality with a field-by-field comparison limited to the fourteen
     * listed properties; _type is not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BarcodeFormatUpcEanConfiguration) return false

        // minimumSizeScore is compared with compareTo instead of ==, so NaN equals NaN while 0.0
        // and -0.0 count as different. This matches Double.hashCode, which also tells the two
        // zeros apart.
        return this.regexFilter == other.regexFilter &&
            this.minimumSizeScore.compareTo(other.minimumSizeScore) == 0 &&
            this.addAdditionalQuietZone == other.addAdditionalQuietZone &&
            this.minimum1DQuietZoneSize == other.minimum1DQuietZoneSize &&
            this.minimumNumberOfRequiredFramesWithEqualRecognitionResult == other.minimumNumberOfRequiredFramesWithEqualRecognitionResult &&
            this.oneDConfirmationMode == other.oneDConfirmationMode &&
            this.stripCheckDigits == other.stripCheckDigits &&
            this.enableOneDBlurScanner == other.enableOneDBlurScanner &&
            this.ean8 == other.ean8 &&
            this.ean13 == other.ean13 &&
            this.upca == other.upca &&
            this.upce == other.upce &&
            this.extensions == other.extensions &&
            this.minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless == other.minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless
    }

    /**
     * Combines the same fields that equals compares, in a fixed order, using the usual
     * multiply-by-31 fold, so equal objects always get equal hashes. Leaving out a field that
     * equals checks would be allowed; adding a field here that equals ignores would break the hash
     * contract.
     */
    override fun hashCode(): Int {
        var result = regexFilter.hashCode()
        result = 31 * result + minimumSizeScore.hashCode()
        result = 31 * result + addAdditionalQuietZone.hashCode()
        result = 31 * result + minimum1DQuietZoneSize.hashCode()
        result = 31 * result + minimumNumberOfRequiredFramesWithEqualRecognitionResult.hashCode()
        result = 31 * result + oneDConfirmationMode.hashCode()
        result = 31 * result + stripCheckDigits.hashCode()
        result = 31 * result + enableOneDBlurScanner.hashCode()
        result = 31 * result + ean8.hashCode()
        result = 31 * result + ean13.hashCode()
        result = 31 * result + upca.hashCode()
        result = 31 * result + upce.hashCode()
        result = 31 * result + extensions.hashCode()
        result = 31 * result + minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless.hashCode()
        return result
    }

    /**
     * Lists every field by name in constructor order, matching the format a generated data-class
     * toString would produce.
     */
    override fun toString(): String {
        return "BarcodeFormatUpcEanConfiguration(regexFilter=$regexFilter, minimumSizeScore=$minimumSizeScore, addAdditionalQuietZone=$addAdditionalQuietZone, minimum1DQuietZoneSize=$minimum1DQuietZoneSize, minimumNumberOfRequiredFramesWithEqualRecognitionResult=$minimumNumberOfRequiredFramesWithEqualRecognitionResult, oneDConfirmationMode=$oneDConfirmationMode, stripCheckDigits=$stripCheckDigits, enableOneDBlurScanner=$enableOneDBlurScanner, ean8=$ean8, ean13=$ean13, upca=$upca, upce=$upce, extensions=$extensions, minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless=$minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless)"
    }

    /**
     * Writes the keys under the exact names the map constructor reads, so toJson followed by the
     * JSONObject constructor rebuilds an equal object, provided each enum's toJson and fromJson
     * agree on their strings.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", "BarcodeFormatUpcEanConfiguration")
            put("regexFilter", regexFilter)
            put("minimumSizeScore", minimumSizeScore)
            put("addAdditionalQuietZone", addAdditionalQuietZone)
            put("minimum1DQuietZoneSize", minimum1DQuietZoneSize)
            put("minimumNumberOfRequiredFramesWithEqualRecognitionResult", minimumNumberOfRequiredFramesWithEqualRecognitionResult)
            // Enum fields are written through their own toJson instead of their Kotlin name. The
            // parcel uses name instead, so the JSON and parcel forms of these two fields can
            // differ.
            put("oneDConfirmationMode", oneDConfirmationMode.toJson())

            put("stripCheckDigits", stripCheckDigits)
            put("enableOneDBlurScanner", enableOneDBlurScanner)
            put("ean8", ean8)
            put("ean13", ean13)
            put("upca", upca)
            put("upce", upce)
            put("extensions", extensions.toJson())
            put("minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless", minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields strictly in the order createFromParcel reads them, with no tags or keys, so
     * both sides must change together. Booleans go in as 1 or 0 ints, and enums as their constant
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(regexFilter)
        parcel.writeDouble(minimumSizeScore)
        parcel.writeInt(if (addAdditionalQuietZone) 1 else 0)
        parcel.writeInt(minimum1DQuietZoneSize)
        parcel.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResult)
        // The writer stores the enum's name and the reader looks it up with valueOf, so both sides
        // must use the same set of constant names; an unknown name throws when read.
        parcel.writeString(oneDConfirmationMode.name)
        parcel.writeInt(if (stripCheckDigits) 1 else 0)
        parcel.writeInt(if (enableOneDBlurScanner) 1 else 0)
        parcel.writeInt(if (ean8) 1 else 0)
        parcel.writeInt(if (ean13) 1 else 0)
        parcel.writeInt(if (upca) 1 else 0)
        parcel.writeInt(if (upce) 1 else 0)
        parcel.writeString(extensions.name)
        parcel.writeInt(minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BarcodeFormatUpcEanConfiguration> {
            // Reads the values back in the same order writeToParcel wrote them. Any int other than
            // 0 counts as true, so a written 1 comes back as true.
            override fun createFromParcel(parcel: Parcel): BarcodeFormatUpcEanConfiguration {
                // The !! assertion holds because regexFilter is non-null and is always written
                // with writeString; a parcel with a null string here throws.
                val regexFilter = parcel.readString()!!
                val minimumSizeScore = parcel.readDouble()
                val addAdditionalQuietZone = parcel.readInt() != 0
                val minimum1DQuietZoneSize = parcel.readInt()
                val minimumNumberOfRequiredFramesWithEqualRecognitionResult = parcel.readInt()
                val oneDConfirmationMode = OneDConfirmationMode.valueOf(parcel.readString()!!)
                val stripCheckDigits = parcel.readInt() != 0
                val enableOneDBlurScanner = parcel.readInt() != 0
                val ean8 = parcel.readInt() != 0
                val ean13 = parcel.readInt() != 0
                val upca = parcel.readInt() != 0
                val upce = parcel.readInt() != 0
                val extensions = UpcEanExtensionBehavior.valueOf(parcel.readString()!!)
                val minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless = parcel.readInt()

                // The values are passed by position, so this list must follow the primary
                // constructor's parameter order exactly. Swapping two Int or Boolean values would
                // still compile but would give fields the wrong values.
                return BarcodeFormatUpcEanConfiguration(regexFilter,
                        minimumSizeScore,
                        addAdditionalQuietZone,
                        minimum1DQuietZoneSize,
                        minimumNumberOfRequiredFramesWithEqualRecognitionResult,
                        oneDConfirmationMode,
                        stripCheckDigits,
                        enableOneDBlurScanner,
                        ean8,
                        ean13,
                        upca,
                        upce,
                        extensions,
                        minimumNumberOfRequiredFramesWithEqualRecognitionResultExtensionless)
            }

            // Fills the array with nulls; the Parcel framework fills the slots afterwards.
            override fun newArray(size: Int): Array<BarcodeFormatUpcEanConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun default(): BarcodeFormatUpcEanConfiguration {
            return BarcodeFormatUpcEanConfiguration()
        }
    }
}
