/*
 * Roots the sealed family of 2D barcode format settings and gives two ways to create them. invoke
 * rebuilds a concrete subclass from a map by its "_type" tag, and the named factories return each
 * subclass with its default values.
 */
package io.gallero.sdk.barcode

import android.os.Parcelable

/**
 * Abstract class for all 2D barcode format configurations.
 */
sealed class BarcodeFormatTwoDConfigurationBase : BarcodeFormatConfigurationBase(), Parcelable {

    /**
     * Redeclared abstract so that every 2D subclass must return a 2D configuration from clone.
     */
    public abstract override fun clone(): BarcodeFormatTwoDConfigurationBase

    companion object {

        @JvmStatic
        operator fun invoke(source: Map<String, Any>): BarcodeFormatTwoDConfigurationBase {
            // Tags are matched exactly, so "BarcodeFormatQRCodeConfiguration" selects
            // BarcodeFormatQrCodeConfiguration. A missing "_type" compares as null, falls to the
            // else branch and throws with "null" in the message.
            return when (source["_type"]) {
                "BarcodeFormatAztecConfiguration" -> BarcodeFormatAztecConfiguration(source)
                "BarcodeFormatQRCodeConfiguration" -> BarcodeFormatQrCodeConfiguration(source)
                "BarcodeFormatPDF417Configuration" -> BarcodeFormatPdf417Configuration(source)
                "BarcodeFormatMicroPDF417Configuration" -> BarcodeFormatMicroPdf417Configuration(source)
                "BarcodeFormatDataMatrixConfiguration" -> BarcodeFormatDataMatrixConfiguration(source)
                "BarcodeFormatMaxiCodeConfiguration" -> BarcodeFormatMaxiCodeConfiguration(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        /**
         * Each factory below calls the subclass's no-argument constructor, so the result carries
         * that class's default values.
         */
        @JvmStatic
        fun barcodeFormatAztecConfiguration() : BarcodeFormatAztecConfiguration {
            return BarcodeFormatAztecConfiguration()
        }

        @JvmStatic
        fun barcodeFormatQrCodeConfiguration() : BarcodeFormatQrCodeConfiguration {
            return BarcodeFormatQrCodeConfiguration()
        }

        @JvmStatic
        fun barcodeFormatPdf417Configuration() : BarcodeFormatPdf417Configuration {
            return BarcodeFormatPdf417Configuration()
        }

        @JvmStatic
        fun barcodeFormatMicroPdf417Configuration() : BarcodeFormatMicroPdf417Configuration {
            return BarcodeFormatMicroPdf417Configuration()
        }

        @JvmStatic
        fun barcodeFormatDataMatrixConfiguration() : BarcodeFormatDataMatrixConfiguration {
            return BarcodeFormatDataMatrixConfiguration()
        }

        @JvmStatic
        fun barcodeFormatMaxiCodeConfiguration() : BarcodeFormatMaxiCodeConfiguration {
            return BarcodeFormatMaxiCodeConfiguration()
        }
    }
}
