/*
 * Keeps the one active barcode scanner session in barcodeScanner and routes four kinds of call to
 * it: start, force-close, mapping replies and activity results. Start and force-close run inside
 * SBWrapper.runFunction with the license info. onBarcodeItemMapper finds a pending mapping by UUID
 * and answers either its result callback or its error callback. onActivityResult hands the result
 * to the session and then drops the session.
 */
package io.gallero.sdk_wrapper.barcode.rtuui

import android.app.Activity
import android.content.Intent
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerActivity
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappedData
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingErrorCallback
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeMappingResultCallback
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import kotlin.coroutines.Continuation
import org.json.JSONObject
import unnamed.BarcodeScannerStarter

object SBRtuUi {

    /**
     * Null while no session is registered; it is cleared after its activity result is handled.
     */
    @JvmField
    internal var barcodeScanner: SBRtuUiBarcodeScanner? = null
    fun startBarcodeScanner(
      activity: Activity,
      licenseInfo: LicenseInfo,
      configurationAsJSON: JSONObject,
      resultDelegate: SBResultDelegate,
      resultContract: BarcodeScannerActivity.ResultContract,
      wrapperMapBarcodeItemCallback: (suspend (String) -> JSONObject?)? = null,
    ) = SBWrapper.runFunction(
        licenseInfo,
        resultDelegate,
        function = BarcodeScannerStarter(
            configurationAsJSON,
            resultDelegate,
            resultContract,
            @Suppress("UNCHECKED_CAST") (wrapperMapBarcodeItemCallback as Function2<String, Continuation<JSONObject?>, Any?>?),
            activity
        )
    )

    fun forceCloseBarcodeScanner(
      activity: Activity,
      licenseInfo: LicenseInfo,
      resultDelegate: SBResultDelegate,
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        try {
            val scanner = barcodeScanner
            if (scanner != null) {
                // The activity is finished only when a session exists, but success is reported
                // either way.
                activity.finishActivity(scanner.requestCode) // i.e. onActivityResult will be called
            }
            SBResultDelegate.sendSuccessOnMainThread(resultDelegate)
        } catch (e: Throwable) {
            // Any throwable from finishing the activity or sending success becomes a rejection on
            // the same delegate.
            resultDelegate.reject(e)
        }
    }

    fun onBarcodeItemMapper(
        barcodeItemUUID: String,
        barcodeMappedDataAsJSON: JSONObject? = null,
    ) {
        // With no session or an unknown UUID, the reply is dropped without any callback.
        val mappable = barcodeScanner?.barcodeMappingResults?.get(barcodeItemUUID)
        if (mappable != null) {
            // A null JSON and a JSON that BarcodeMappedData cannot parse both lead to the error
            // callback; a parse failure is also logged.
            val barcodeMappedData: BarcodeMappedData? = barcodeMappedDataAsJSON?.let {
                try {
                    BarcodeMappedData(it)
                } catch (ex: Throwable) {
                    LoggerProvider.getLogger().e(SBWrapper.loggerTag, ex.message)
                    null
                }
            }

            if (barcodeMappedData != null) {
                (mappable.resultCallback as BarcodeMappingResultCallback).onResult(barcodeMappedData)
            } else {
                (mappable.errorCallback as BarcodeMappingErrorCallback).onError()
            }
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // With no session the right side is null, so no Int request code matches and false is
        // returned.
        return if (requestCode == barcodeScanner?.requestCode) {
            barcodeScanner?.handleActivityResult(resultCode, data)
            // Cleared after handling, so a repeated result with the same code returns false.
            barcodeScanner = null
            true
        } else {
            false
        }
    }
}
