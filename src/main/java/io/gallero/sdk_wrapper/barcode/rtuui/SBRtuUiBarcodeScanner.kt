/*
 * Builds one barcode scanner session from the caller's JSON configuration, on top of SBRtuUiBase
 * with a fixed request code. The init block resets the shared companion callback. When the caller
 * gave a mapping lambda and the use case is single or multiple scanning, it also installs an
 * adapter and an item mapper on that use case. Pending mapping requests sit in
 * barcodeMappingResults keyed by item UUID, where SBRtuUi.onBarcodeItemMapper answers them. On
 * success the map and the companion callback are cleared, and the result is serialized with the
 * caller's original image setting.
 */
package io.gallero.sdk_wrapper.barcode.rtuui

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.barcode.helpers.SBRtuBarcodeScannerBarcodeItemMapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.rtuui.SBRtuUiBase
import org.json.JSONObject
import unnamed.BarcodeItemMapperAdapter
import unnamed.Mappable

internal class SBRtuUiBarcodeScanner(

    wrapperConfiguration: JSONObject,
    resultDelegate: SBResultDelegate,
    resultContract: BarcodeScannerActivity.ResultContract,
    internal val wrapperMapBarcodeItemCallback: (suspend (String) -> JSONObject?)? = null
    ) :
    SBRtuUiBase<BarcodeScannerScreenConfiguration, BarcodeScannerUiResult>(
        wrapperConfiguration = wrapperConfiguration,
        resultDelegate = resultDelegate,
        resultContract = resultContract,
        requestCode = 280302
    ) {
        /**
         * A companion var is shared by all instances, so each new session overwrites the callback
         * left by the previous one.
         */
        companion object {
            var mapBarcodeItemCallback:
                    Function3<BarcodeItem, BarcodeMappingResultCallback, BarcodeMappingErrorCallback, Unit>? = null
        }

        private val screenConfiguration = BarcodeScannerScreenConfiguration(wrapperConfiguration)
        override val configuration: BarcodeScannerScreenConfiguration
            get() { return screenConfiguration }

        /**
         * SBRtuUi.onBarcodeItemMapper reads entries here by UUID; handleSuccessResult empties the
         * map.
         */
        var barcodeMappingResults: MutableMap<String, Mappable> = mutableMapOf()
        /**
         * This initializer runs before the init block below, so it keeps the caller's value. For
         * example, a caller's false is stored here even though init then sets the scanner to true.
         */
        private val returnBarcodeImage = screenConfiguration.scannerConfiguration.returnBarcodeImage

        init {
            // Reset first, so a callback from an earlier session does not survive when this
            // session installs none.
            mapBarcodeItemCallback = null
            // For any use case other than single or multiple scanning, the lambda stays in its
            // field but no adapter or item mapper is installed.
            if(wrapperMapBarcodeItemCallback != null) {
                val useCase = screenConfiguration.useCase
                if(useCase is SingleScanningMode) {
                    LoggerProvider.getLogger().i(SBWrapper.loggerTag, "BarcodeItemMapper callback is set")
                    mapBarcodeItemCallback = BarcodeItemMapperAdapter(this, 3)
                    (screenConfiguration.useCase as SingleScanningMode).barcodeInfoMapping.barcodeItemMapper = SBRtuBarcodeScannerBarcodeItemMapper()
                } else if(useCase is MultipleScanningMode) {
                    LoggerProvider.getLogger().i(SBWrapper.loggerTag, "BarcodeItemMapper callback is set")
                    mapBarcodeItemCallback = BarcodeItemMapperAdapter(this, 3)
                    (screenConfiguration.useCase as MultipleScanningMode).barcodeInfoMapping.barcodeItemMapper = SBRtuBarcodeScannerBarcodeItemMapper()
                }
            }
            // The scanner always returns images; the caller's original choice only controls serialization of the result.
            screenConfiguration.scannerConfiguration.returnBarcodeImage = true
        }

        override fun handleSuccessResult(result: BarcodeScannerUiResult) {
            // Clearing both here means replies that arrive after the result find no pending entry.
            barcodeMappingResults.clear()
            mapBarcodeItemCallback = null
            // The caller's original flag decides serialization; with false, images the scanner
            // captured are left out of the JSON.
            val toJsonConfiguration = ToJsonConfiguration(returnBarcodeImage)
            val resultJSON = result.toJson(toJsonConfiguration)
            SBResultDelegate.sendResultWithStatusOnMainThread(resultDelegate, resultJSON)
        }

    }
