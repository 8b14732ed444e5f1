package io.gallero.sdk.flutter

import android.app.Activity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.gallero.sdk.flutter.utils.GalleroSDKPluginResultDelegate
import io.gallero.sdk_wrapper.barcode.operations.setup.SBBSetupOperations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The barcode SDK's methods of the main channel; each is named after the wrapper function it
 * calls.
 */
class BarcodeLogicPlugin(private val activity: Activity) : SharedLogicPlugin() {

    @Suppress("UNCHECKED_CAST")
    override suspend fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean {
        when (call.method) {
            "getLicenseInfo" -> withContext(Dispatchers.IO, LicenseInfoLambda(result, null) as suspend CoroutineScope.() -> Any?)
            "cleanup" -> SBBSetupOperations.cleanup(GalleroSDKPluginResultDelegate(result))
            else -> return false
        }
        return true
    }
}
