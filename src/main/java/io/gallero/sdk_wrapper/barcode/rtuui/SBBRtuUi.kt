/*
 * Offers static entry points for the barcode scanner. Each entry point first gets license info
 * from SBBWrapper and then hands the call to SBRtuUi. When getLicenseInfoOrReject returns null,
 * start and force-close return at once, and this object does nothing further. Mapping replies and
 * activity results go straight to SBRtuUi without a license check.
 */
package io.gallero.sdk_wrapper.barcode.rtuui

import android.app.Activity
import android.content.Intent
import io.gallero.sdk.ui_v2.barcode.BarcodeScannerActivity
import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject

object SBBRtuUi {

    @JvmStatic
    fun startBarcodeScanner(
        activity: Activity,
        configurationAsJSON: JSONObject,
        resultDelegate: SBResultDelegate,
        wrapperMapBarcodeItemCallback: (suspend (String) -> JSONObject?)? = null,
    ) {
        // resultDelegate is handed to getLicenseInfoOrReject, so this method reports nothing
        // itself on the null path.
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        // A fresh ResultContract is created for every start request.
        SBRtuUi.startBarcodeScanner(
            activity = activity,
            licenseInfo = licenseInfo,
            configurationAsJSON = configurationAsJSON,
            resultDelegate = resultDelegate,
            resultContract = BarcodeScannerActivity.ResultContract(),
            wrapperMapBarcodeItemCallback = wrapperMapBarcodeItemCallback
        )
    }

    @JvmStatic
    fun forceCloseBarcodeScanner(
        activity: Activity,
        resultDelegate: SBResultDelegate,
    ) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBRtuUi.forceCloseBarcodeScanner(activity, licenseInfo, resultDelegate)
    }

    @JvmStatic
    fun onBarcodeItemMapper(
        barcodeItemUUID: String,
        barcodeMappedDataAsJSON: JSONObject? = null,
    ) {
        SBRtuUi.onBarcodeItemMapper(barcodeItemUUID, barcodeMappedDataAsJSON)
    }

    @JvmStatic
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
         // True means SBRtuUi matched the request code to the current scanner session and handled
         // the result.
         return SBRtuUi.onActivityResult(requestCode, resultCode, data)
    }
}
