/*
 * Defines the shared shape of barcode format configurations and rebuilds one from a plain map.
 * Each subclass carries a regex filter, a minimum size score and a quiet-zone flag. It writes
 * itself to JSON tagged with its _type through toJson, and copies itself through clone. The
 * companion invoke reads that tag back and hands the whole map to the matching subclass's map
 * constructor, so a map built from toJson output can be fed back through invoke.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Base of every barcode format configuration. Being sealed, all subclasses live in this package.
 */
sealed class BarcodeFormatConfigurationBase : Parcelable {
    /**
     * Declared as an abstract var, so every subclass must expose it as mutable; the
     * DataBarExpanded configuration defaults it to an empty string.
     */
    abstract var regexFilter: String

    abstract var minimumSizeScore: Double

    /**
     * Carried as a Boolean; the DataBarExpanded subclass packs it into a Parcel as the int 1 or 0.
     */
    abstract var addAdditionalQuietZone: Boolean

    /**
     * The serialized class name written as "_type" by toJson and read back by invoke.
     */
    abstract val _type: String

    /**
     * Implementations put _type alongside their fields so that invoke can pick the subclass back
     * out of the resulting map.
     */
    abstract fun toJson(config: ToJsonConfiguration): JSONObject

    /**
     * Returns the base type so callers can copy a configuration without knowing its subclass; the
     * DataBarExpanded subclass narrows the return type.
     */
    abstract fun clone(): BarcodeFormatConfigurationBase

    /**
     * The when matches _type by equality against fixed strings, so a non-String value falls to the
     * else branch. Several tags differ in spelling from the Kotlin class names; for example
     * "BarcodeFormatGS1CompositeConfiguration" builds BarcodeFormatGs1CompositeConfiguration, and
     * "BarcodeFormatITFConfiguration" builds BarcodeFormatItfConfiguration. A new subclass
     * therefore needs a matching tag string here as well as its _type value.
     */
    companion object {
        /**
         * Builds the configuration named by the map's "_type" entry. A missing or unknown "_type"
         * throws IllegalArgumentException.
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any>): BarcodeFormatConfigurationBase =
            when (source["_type"]) {
                "BarcodeFormatCommonConfiguration" -> BarcodeFormatCommonConfiguration(source)
                "BarcodeFormatCommonOneDConfiguration" -> BarcodeFormatCommonOneDConfiguration(source)
                "BarcodeFormatCommonTwoDConfiguration" -> BarcodeFormatCommonTwoDConfiguration(source)
                "BarcodeFormatCommonFourStateConfiguration" -> BarcodeFormatCommonFourStateConfiguration(source)
                "BarcodeFormatGS1CompositeConfiguration" -> BarcodeFormatGs1CompositeConfiguration(source)
                "BarcodeFormatCodabarConfiguration" -> BarcodeFormatCodabarConfiguration(source)
                "BarcodeFormatCode11Configuration" -> BarcodeFormatCode11Configuration(source)
                "BarcodeFormatCode39Configuration" -> BarcodeFormatCode39Configuration(source)
                "BarcodeFormatCode93Configuration" -> BarcodeFormatCode93Configuration(source)
                "BarcodeFormatCode128Configuration" -> BarcodeFormatCode128Configuration(source)
                "BarcodeFormatCode2Of5Configuration" -> BarcodeFormatCode2Of5Configuration(source)
                "BarcodeFormatDataBarConfiguration" -> BarcodeFormatDataBarConfiguration(source)
                "BarcodeFormatDataBarExpandedConfiguration" -> BarcodeFormatDataBarExpandedConfiguration(source)
                "BarcodeFormatDataBarLimitedConfiguration" -> BarcodeFormatDataBarLimitedConfiguration(source)
                "BarcodeFormatITFConfiguration" -> BarcodeFormatItfConfiguration(source)
                "BarcodeFormatMSIPlesseyConfiguration" -> BarcodeFormatMsiPlesseyConfiguration(source)
                "BarcodeFormatUpcEanConfiguration" -> BarcodeFormatUpcEanConfiguration(source)
                "BarcodeFormatPharmaCodeConfiguration" -> BarcodeFormatPharmaCodeConfiguration(source)
                "BarcodeFormatAztecConfiguration" -> BarcodeFormatAztecConfiguration(source)
                "BarcodeFormatQRCodeConfiguration" -> BarcodeFormatQrCodeConfiguration(source)
                "BarcodeFormatPDF417Configuration" -> BarcodeFormatPdf417Configuration(source)
                "BarcodeFormatMicroPDF417Configuration" -> BarcodeFormatMicroPdf417Configuration(source)
                "BarcodeFormatDataMatrixConfiguration" -> BarcodeFormatDataMatrixConfiguration(source)
                "BarcodeFormatMaxiCodeConfiguration" -> BarcodeFormatMaxiCodeConfiguration(source)
                "BarcodeFormatAustraliaPostConfiguration" -> BarcodeFormatAustraliaPostConfiguration(source)
                "BarcodeFormatJapanPostConfiguration" -> BarcodeFormatJapanPostConfiguration(source)
                "BarcodeFormatRoyalMailConfiguration" -> BarcodeFormatRoyalMailConfiguration(source)
                "BarcodeFormatRoyalTNTPostConfiguration" -> BarcodeFormatRoyalTntPostConfiguration(source)
                "BarcodeFormatUSPSIntelligentMailConfiguration" -> BarcodeFormatUspsIntelligentMailConfiguration(source)
                "BarcodeFormatPharmaCodeTwoTrackConfiguration" -> BarcodeFormatPharmaCodeTwoTrackConfiguration(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
    }
}
