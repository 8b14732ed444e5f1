/*
 * Forwards a Flutter method call to image barcode detection: the argument map becomes a JSONObject
 * passed to SBBDetectBarcodes.detectOnImage with a delegate wrapping the channel result.
 */
package io.gallero.sdk.flutter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.gallero.sdk.flutter.utils.GalleroSDKPluginResultDelegate
import io.gallero.sdk_wrapper.barcode.operations.detection.SBBDetectBarcodes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class DetectBarcodesOnImageCoroutine(
    private val call: MethodCall,
    private val result: MethodChannel.Result
) {

    suspend operator fun invoke() {
        try {
            val params = call.arguments as Map<*, *>
            val paramsJsonObject = JSONObject(params)
            SBBDetectBarcodes.detectOnImage(paramsJsonObject, GalleroSDKPluginResultDelegate(result))
        } catch (throwable: Throwable) {
            // Errors are reported back on the main thread
            withContext(Dispatchers.Main) {
                // Any throwable ends here, including the cast failing on null or non-map
                // arguments, with its simple class name as the error code and a message that may
                // be null.
                result.error(throwable.javaClass.simpleName, throwable.localizedMessage, null)
            }
        }
    }
}
