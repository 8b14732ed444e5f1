package io.gallero.sdk.flutter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hands a method call to the registered parts of the plugin in turn; a call that none of them
 * answers gets "not implemented".
 */
interface ISdkSubpluginManager {
    val subplugins: MutableList<SharedLogicPlugin>

    @Suppress("UNCHECKED_CAST")
    suspend fun callMethod(call: MethodCall, result: MethodChannel.Result) {
        for (plugin in subplugins.toList()) {
            if (plugin.onMethodCall(call, result)) {
                return
            }
        }
        withContext(Dispatchers.Main, NotImplementedLambda(result, null) as suspend CoroutineScope.() -> Any?)
    }
}
