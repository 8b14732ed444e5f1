/*
 * Holds the barcode scanner's settings and moves them between three forms: a JSON object or
 * key-value map, an Android Parcel, and a JSONObject produced by toJson. A JSON object is first
 * flattened to a map. The map constructor then fills each property through a private parse helper
 * that falls back to the property's own default when its key is absent. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order, because the parcel carries no
 * keys. The extension functions at the end start from the defaults and replace the format list
 * with a single common configuration.
 */
package io.gallero.sdk.barcode

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.barcode.BarcodeDocumentFormat.*
import io.gallero.sdk.common.ProcessingMode
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

data class BarcodeScannerConfiguration(
    var barcodeFormatConfigurations: List<BarcodeFormatConfigurationBase> = listOf(BarcodeFormatCommonConfiguration()),
    var extractedDocumentFormats: List<BarcodeDocumentFormat> = listOf(
        AAMVA,
        BOARDING_PASS,
        DE_MEDICAL_PLAN,
        MEDICAL_CERTIFICATE,
        ID_CARD_PDF_417,
        SEPA,
        SWISS_QR,
        VCARD,
        GS1,
        HIBC,
        BRITISH_COLUMBIA_DRIVER_LICENSE
    ),
    var onlyAcceptDocuments: Boolean = false,
    var returnBarcodeImage: Boolean = false,
    var accumulationConfig: BarcodeAccumulationConfiguration = BarcodeAccumulationConfiguration(),
    var optimizedForOverlays: Boolean = false,
    var directAcceptanceAreaFraction: Double = 0.8,
    var engineMode: BarcodeScannerEngineMode = BarcodeScannerEngineMode.NEXT_GEN,
    var processingMode: ProcessingMode = ProcessingMode.AUTO
) : Parcelable {

    /**
     * Delegates to the map constructor after converting the object with toMap; the cast is
     * unchecked, so a wrongly typed value only fails later inside a parse helper.
     */
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any>)
    /**
     * Each argument is read independently, so a map holding only "engineMode" still yields
     * defaults for every other field.
     */
    constructor(source: Map<String, Any>) : this(
        barcodeFormatConfigurations = parseBarcodeFormatConfigurations(source),
        extractedDocumentFormats = parseExtractedDocumentFormats(source),
        onlyAcceptDocuments = parseBoolean(source, "onlyAcceptDocuments"),
        returnBarcodeImage = parseBoolean(source, "returnBarcodeImage"),
        accumulationConfig = parseAccumulationConfig(source),
        optimizedForOverlays = parseBoolean(source, "optimizedForOverlays"),
        directAcceptanceAreaFraction = parseDirectAcceptanceAreaFraction(source),
        engineMode = parseEngineMode(source),
        processingMode = parseProcessingMode(source)
    )

    /**
     * Format configurations and the accumulation configuration are cloned one by one, while the
     * document-format list is only copied into a new list, because enum entries can be shared.
     * Changes to the clone's nested objects therefore leave this instance untouched.
     */
    fun clone() = BarcodeScannerConfiguration(
        barcodeFormatConfigurations.map { it.clone() },
        extractedDocumentFormats.map { it },
        onlyAcceptDocuments, returnBarcodeImage, accumulationConfig.clone(),
        optimizedForOverlays, directAcceptanceAreaFraction, engineMode, processingMode
    )

    override fun describeContents() = 0

    /**
     * The fraction is compared with compareTo rather than ==, so equality stays consistent with
     * the Double.hashCode value used below.
     */
    override fun equals(other: Any?) =
        this === other || other is BarcodeScannerConfiguration
                && barcodeFormatConfigurations == other.barcodeFormatConfigurations
                && extractedDocumentFormats == other.extractedDocumentFormats
                && onlyAcceptDocuments == other.onlyAcceptDocuments
                && returnBarcodeImage == other.returnBarcodeImage
                && accumulationConfig == other.accumulationConfig
                && optimizedForOverlays == other.optimizedForOverlays
                && directAcceptanceAreaFraction.compareTo(other.directAcceptanceAreaFraction) == 0
                && engineMode == other.engineMode
                && processingMode == other.processingMode

    /**
     * Combines the same nine fields that equals compares, in the usual 31-multiplier pattern. Any
     * field added to equals must also be added here.
     */
    override fun hashCode(): Int {
        var result = barcodeFormatConfigurations.hashCode()
        result = 31 * result + extractedDocumentFormats.hashCode()
        result = 31 * result + onlyAcceptDocuments.hashCode()
        result = 31 * result + returnBarcodeImage.hashCode()
        result = 31 * result + accumulationConfig.hashCode()
        result = 31 * result + optimizedForOverlays.hashCode()
        result = 31 * result + directAcceptanceAreaFraction.hashCode()
        result = 31 * result + engineMode.hashCode()
        result = 31 * result + processingMode.hashCode()
        return result
    }

    /**
     * Writes the same keys that the map constructor reads, so a configuration can go through
     * toJson and back. The config argument is passed on only to the format and accumulation
     * configurations.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        val formatConfigurationsJson = JSONArray()
        for (formatConfiguration in barcodeFormatConfigurations) {
            formatConfigurationsJson.put(formatConfiguration.toJson(config))
        }
        json.put("barcodeFormatConfigurations", formatConfigurationsJson)
        val documentFormatsJson = JSONArray()
        for (documentFormat in extractedDocumentFormats) {
            documentFormatsJson.put(documentFormat.toJson())
        }
        json.put("extractedDocumentFormats", documentFormatsJson)
        json.put("onlyAcceptDocuments", onlyAcceptDocuments)
        json.put("returnBarcodeImage", returnBarcodeImage)
        json.put("accumulationConfig", accumulationConfig.toJson(config))
        json.put("optimizedForOverlays", optimizedForOverlays)
        json.put("directAcceptanceAreaFraction", directAcceptanceAreaFraction)
        json.put("engineMode", engineMode.toJson())
        json.put("processingMode", processingMode.toJson())
        return json
    }

    /**
     * Creator.createFromParcel must read the fields in exactly this order. Each list is preceded
     * by its size, enums are written by name, and booleans are written as 0 or 1. The accumulation
     * configuration writes itself inline, without the class header that writeParcelable adds.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(barcodeFormatConfigurations.size)
        for (formatConfiguration in barcodeFormatConfigurations) {
            dest.writeParcelable(formatConfiguration, flags)
        }
        dest.writeInt(extractedDocumentFormats.size)
        for (documentFormat in extractedDocumentFormats) {
            dest.writeString(documentFormat.name)
        }
        dest.writeInt(if (onlyAcceptDocuments) 1 else 0)
        dest.writeInt(if (returnBarcodeImage) 1 else 0)
        accumulationConfig.writeToParcel(dest, flags)
        dest.writeInt(if (optimizedForOverlays) 1 else 0)
        dest.writeDouble(directAcceptanceAreaFraction)
        dest.writeString(engineMode.name)
        dest.writeString(processingMode.name)
    }

    /**
     * Android finds this through the CREATOR field in the companion object.
     */
    class Creator : Parcelable.Creator<BarcodeScannerConfiguration> {
        override fun createFromParcel(parcel: Parcel): BarcodeScannerConfiguration {
            val formatConfigurationCount = parcel.readInt()
            // readParcelable can return null, so the list is nullable here and cast to the
            // non-null type when the object is built.
            val barcodeFormatConfigurations = ArrayList<BarcodeFormatConfigurationBase?>(formatConfigurationCount)
            for (i in 0 until formatConfigurationCount) {
                barcodeFormatConfigurations.add(
                    parcel.readParcelable(BarcodeScannerConfiguration::class.java.classLoader)
                )
            }
            val documentFormatCount = parcel.readInt()
            val extractedDocumentFormats = ArrayList<BarcodeDocumentFormat>(documentFormatCount)
            for (i in 0 until documentFormatCount) {
                // valueOf throws IllegalArgumentException for a name that no entry has, and !!
                // throws if the parcel holds a null string.
                extractedDocumentFormats.add(BarcodeDocumentFormat.valueOf(parcel.readString()!!))
            }
            val onlyAcceptDocuments = parcel.readInt() != 0
            val returnBarcodeImage = parcel.readInt() != 0
            // Reads with the CREATOR directly rather than readParcelable, mirroring the inline
            // writeToParcel call on the writing side.
            val accumulationConfig = BarcodeAccumulationConfiguration.CREATOR.createFromParcel(parcel)
            val optimizedForOverlays = parcel.readInt() != 0
            val directAcceptanceAreaFraction = parcel.readDouble()
            val engineMode = BarcodeScannerEngineMode.valueOf(parcel.readString()!!)
            val processingMode = ProcessingMode.valueOf(parcel.readString()!!)
            @Suppress("UNCHECKED_CAST")
            return BarcodeScannerConfiguration(
                barcodeFormatConfigurations as List<BarcodeFormatConfigurationBase>,
                extractedDocumentFormats,
                onlyAcceptDocuments,
                returnBarcodeImage,
                accumulationConfig,
                optimizedForOverlays,
                directAcceptanceAreaFraction,
                engineMode,
                processingMode
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BarcodeScannerConfiguration>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BarcodeScannerConfiguration> = Creator()

        @JvmStatic
        fun default() = BarcodeScannerConfiguration()

        /**
         * A missing key gives one default common configuration. An empty list under the key stays
         * empty.
         */
        private fun parseBarcodeFormatConfigurations(source: Map<String, Any>): List<BarcodeFormatConfigurationBase> {
            return if (source.containsKey("barcodeFormatConfigurations")) {
                @Suppress("UNCHECKED_CAST")
                val jsonList = source["barcodeFormatConfigurations"] as List<Map<String, Any>>
                jsonList.map { BarcodeFormatConfigurationBase(it) }.toList()
            } else
                listOf(BarcodeFormatCommonConfiguration())
        }

        /**
         * This default list matches the constructor's default for extractedDocumentFormats. The
         * two must change together, or parsed and directly built configurations will differ.
         */
        private fun parseExtractedDocumentFormats(source: Map<String, Any>): List<BarcodeDocumentFormat> {
            return if (source.containsKey("extractedDocumentFormats")) {
                @Suppress("UNCHECKED_CAST")
                val jsonList = source["extractedDocumentFormats"] as List<String>
                jsonList.map { BarcodeDocumentFormat.fromJson(it) }.toList()
            } else
                listOf(
                    AAMVA,
                    BOARDING_PASS,
                    DE_MEDICAL_PLAN,
                    MEDICAL_CERTIFICATE,
                    ID_CARD_PDF_417,
                    SEPA,
                    SWISS_QR,
                    VCARD,
                    GS1,
                    HIBC,
                    BRITISH_COLUMBIA_DRIVER_LICENSE
                )
        }

        /**
         * A missing key gives false. A value present but not a Boolean throws ClassCastException.
         */
        private fun parseBoolean(source: Map<String, Any>, key: String) =
            source.contains(key) && source[key] as Boolean

        private fun parseAccumulationConfig(source: Map<String, Any>) =
            if (source.containsKey("accumulationConfig"))
                @Suppress("UNCHECKED_CAST")
                BarcodeAccumulationConfiguration(source["accumulationConfig"] as Map<String, Any>)
            else
                BarcodeAccumulationConfiguration()

        /**
         * Accepts any Number, so a JSON integer such as 1 becomes 1.0. A missing key gives the
         * constructor's default of 0.8.
         */
        private fun parseDirectAcceptanceAreaFraction(source: Map<String, Any>) =
            if (source.containsKey("directAcceptanceAreaFraction"))
                (source["directAcceptanceAreaFraction"] as Number).toDouble()
            else
                0.8

        private fun parseEngineMode(source: Map<String, Any>) =
            if (source.containsKey("engineMode"))
                BarcodeScannerEngineMode.fromJson(source["engineMode"] as String)
            else
                BarcodeScannerEngineMode.NEXT_GEN

        private fun parseProcessingMode(source: Map<String, Any>) =
            if (source.containsKey("processingMode"))
                ProcessingMode.fromJson(source["processingMode"] as String)
            else
                ProcessingMode.AUTO
    }
}

/**
 * Each default argument builds a fresh default configuration to read its value. The result keeps
 * every other property at its default.
 */
fun BarcodeScannerConfiguration.Companion.create(
  barcodeFormats: List<BarcodeFormat> = BarcodeFormatCommonConfiguration.default().formats,
  extractedDocumentFormats: List<BarcodeDocumentFormat> = BarcodeScannerConfiguration.default().extractedDocumentFormats,
  onlyAcceptDocuments: Boolean = BarcodeScannerConfiguration.default().onlyAcceptDocuments
): BarcodeScannerConfiguration = default().apply {
  // copy keeps the common configuration's other default settings and swaps only formats, yielding
  // a one-element list.
  barcodeFormatConfigurations = listOf(BarcodeFormatCommonConfiguration.default().copy(formats = barcodeFormats))
  this.extractedDocumentFormats = extractedDocumentFormats
  this.onlyAcceptDocuments = onlyAcceptDocuments
}

/**
 * Discards every existing format configuration, including any per-format ones, and leaves a single
 * common configuration that holds the given formats.
 */
fun BarcodeScannerConfiguration.setBarcodeFormats(
  barcodeFormats: List<BarcodeFormat> = BarcodeFormatCommonConfiguration.default().formats
) {
  barcodeFormatConfigurations = listOf(BarcodeFormatCommonConfiguration.default().copy(formats = barcodeFormats))
}
