package io.gallero.sdk.flutter

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * A part of the plugin that answers a group of the main channel's methods.
 */
abstract class SharedLogicPlugin {
    /**
     * Answers the call through result and returns true when the method is one of this part's;
     * returns false, leaving result untouched, otherwise.
     */
    abstract suspend fun onMethodCall(call: MethodCall, result: MethodChannel.Result): Boolean
}
