package io.gallero.sdk.util.log

/**
 * The SDK's logging interface. [LoggerProvider] holds the instance in use; [DebugLog] writes to
 * android.util.Log and [StubLogger] drops everything.
 */
interface Logger {
    fun d(tag: String, msg: String?)

    fun e(tag: String, msg: String?)

    fun i(tag: String, msg: String?)

    fun i(msg: String?)

    fun w(tag: String, msg: String?)

    fun logException(e: Throwable)

    /**
     * Logs the name of the calling method.
     */
    fun logMethod()

    /**
     * Logs the given method name.
     */
    fun logMethod(methodName: String)
}
