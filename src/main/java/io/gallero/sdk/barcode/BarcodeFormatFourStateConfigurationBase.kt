/*
 * Sealed parent of the four-state postal and pharma barcode configurations. A companion invoke
 * picks the concrete subclass from the map's "_type" value and passes the map to that subclass's
 * map constructor. The companion's factory functions each return a subclass built with its default
 * settings.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable

sealed class BarcodeFormatFourStateConfigurationBase : BarcodeFormatConfigurationBase(), Parcelable {

    /**
     * The covariant return type lets callers clone through this base and still hold a four-state
     * configuration.
     */
    abstract override fun clone(): BarcodeFormatFourStateConfigurationBase

    companion object {

		/**
		 * The return type is nullable, but no branch yields null. A known "_type" returns an
		 * instance, and anything else, including a missing key, throws IllegalStateException
		 * through error. For example, "_type" "BarcodeFormatRoyalTNTPostConfiguration" maps to the
		 * class spelled RoyalTnt. A missing key gives the message "Unknown child class name:
		 * null".
		 */
		@JvmStatic
		operator fun invoke(source: Map<String, Any?>): BarcodeFormatFourStateConfigurationBase? {
            return when (source["_type"]) {
                "BarcodeFormatAustraliaPostConfiguration" -> BarcodeFormatAustraliaPostConfiguration(source)
                "BarcodeFormatJapanPostConfiguration" -> BarcodeFormatJapanPostConfiguration(source as Map<String, Any>)
                "BarcodeFormatRoyalMailConfiguration" -> BarcodeFormatRoyalMailConfiguration(source as Map<String, Any>)
                "BarcodeFormatRoyalTNTPostConfiguration" -> BarcodeFormatRoyalTntPostConfiguration(source as Map<String, Any>)
                "BarcodeFormatUSPSIntelligentMailConfiguration" -> BarcodeFormatUspsIntelligentMailConfiguration(source as Map<String, Any>)
                "BarcodeFormatPharmaCodeTwoTrackConfiguration" -> BarcodeFormatPharmaCodeTwoTrackConfiguration(source as Map<String, Any>)
                else -> error("Unknown child class name: ${source["_type"]}")
            }
        }

        /**
         * Each of these functions returns a new instance with its defaults, so callers never share
         * one object.
         */
        @JvmStatic
        fun barcodeFormatAustraliaPostConfiguration()
                = BarcodeFormatAustraliaPostConfiguration()

        @JvmStatic
        fun barcodeFormatJapanPostConfiguration()
                = BarcodeFormatJapanPostConfiguration()

        @JvmStatic
        fun barcodeFormatPharmaCodeTwoTrackConfiguration()
                = BarcodeFormatPharmaCodeTwoTrackConfiguration()

        @JvmStatic
        fun barcodeFormatRoyalMailConfiguration()
                = BarcodeFormatRoyalMailConfiguration()

        @JvmStatic
        fun barcodeFormatRoyalTntPostConfiguration()
                = BarcodeFormatRoyalTntPostConfiguration()

        @JvmStatic
        fun barcodeFormatUspsIntelligentMailConfiguration()
                = BarcodeFormatUspsIntelligentMailConfiguration()
    }
}
