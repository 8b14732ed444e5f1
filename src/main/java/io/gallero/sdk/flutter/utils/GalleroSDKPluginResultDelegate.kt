/*
 * Adapts SDK wrapper promise outcomes to one Flutter MethodChannel result: rejections become
 * channel errors, resolutions become strings.
 */
package io.gallero.sdk.flutter.utils

import io.flutter.plugin.common.MethodChannel
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONArray
import org.json.JSONObject

/**
 * A delegate to dispatch the result of the Gallero SDK operations
 */
class GalleroSDKPluginResultDelegate(private val methodResult: MethodChannel.Result) :
    SBResultDelegate {

    override fun onRejectPromise(error: SBWrapperError) {
        // The code is passed in its string form, and the message fills both the message and
        // details slots.
        methodResult.error(error.code.toString(), error.message, error.message)
    }

    override fun onResolvePromise(result: Any?) {
        when (result) {
            is JSONObject -> {
                methodResult.success(result.toString())
            }

            is JSONArray -> {
                methodResult.success(result.toString())
            }

            else -> {
                // Other values use toString; a null result stays null instead of becoming the text
                // null.
                methodResult.success(result?.toString())
            }
        }
    }
}
