package io.gallero.sdk.flutter.camera.detectorWrappers

import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import java.util.HashMap
import kotlinx.coroutines.suspendCancellableCoroutine

interface IDetectorWrapper {

    /**
     * The [Gson] instance to handle JSON operations.
     */
    val gson: Gson

    /**
     * Suspend function to call a generic method and get the result synchronously
     * thanks to the [kotlinx.coroutines.suspendCancellableCoroutine].
     * @param channel The channel to call the method.
     * @param methodName The method name.
     * @param json The JSON arguments to pass to the method.
     * @return The result of the method.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> callMethodSync(channel: MethodChannel, methodName: String, json: String): T? = suspendCancellableCoroutine { cont ->
        channel.invokeMethod(methodName, json, object : MethodChannel.Result {
            // The cast to T is unchecked, so a wrong type only fails later, where the caller uses
            // the value.
            override fun success(result: Any?) {
                // Return the given result
                cont.resume(result as T?) { }
            }

            // A platform error resolves to null instead of throwing, so callers cannot tell it
            // apart from a null success or a missing handler.
            override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                // Return an empty result
                cont.resume(null) { }
            }

            override fun notImplemented() {
                // Return an empty result
                cont.resume(null) { }
            }
        })
    }

    val isFlashAvailable: Boolean

    fun attach(arguments: HashMap<String, Any?>)
    fun flashEnabled(enabled: Boolean)
    fun toggleContinuousFocus()
    fun detach()
}
