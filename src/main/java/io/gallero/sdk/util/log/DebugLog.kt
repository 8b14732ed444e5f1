/*
 * Implements Logger by forwarding each call to android.util.Log at the matching priority, with no
 * buffering or filtering.
 */
package io.gallero.sdk.util.log

import android.content.Context
import android.util.Log

/**
 * Writes to android.util.Log. Messages without a tag of their own use [TAG].
 */
class DebugLog(context: Context) : Logger {
    override fun d(tag: String, msg: String?) {
        // Calling toString on a null message gives the text "null", so a null message is still
        // logged.
        Log.d(tag, msg.toString())
    }

    override fun e(tag: String, msg: String?) {
        Log.e(tag, msg.toString())
    }

    override fun i(tag: String, msg: String?) {
        Log.i(tag, msg.toString())
    }

    override fun i(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    override fun w(tag: String, msg: String?) {
        Log.w(tag, msg.toString())
    }

    override fun logException(e: Throwable) {
        // An exception without a message is logged as "null". The throwable is passed along, so
        // its stack trace is written as well.
        Log.e(TAG, e.message.toString(), e)
    }

    override fun logMethod() {
        // Element 0 is this method, element 1 its caller.
        val caller = Throwable().stackTrace.getOrNull(1) ?: return
        Log.d(TAG, caller.className + "." + caller.methodName)
    }

    override fun logMethod(methodName: String) {
        Log.d(TAG, methodName)
    }

    private companion object {
        const val TAG = "GalleroSDK"
    }
}
