/*
 * Implements Logger with empty bodies. LoggerProvider starts with this logger, so logging calls
 * run but write nothing.
 */
package io.gallero.sdk.util.log

/**
 * A logger that logs nothing.
 */
class StubLogger : Logger {
    override fun d(tag: String, msg: String?) {}

    override fun e(tag: String, msg: String?) {}

    override fun i(tag: String, msg: String?) {}

    override fun i(msg: String?) {}

    override fun w(tag: String, msg: String?) {}

    override fun logException(e: Throwable) {}

    override fun logMethod() {}

    override fun logMethod(methodName: String) {}
}
