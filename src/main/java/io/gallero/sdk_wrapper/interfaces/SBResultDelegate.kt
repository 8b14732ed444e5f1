/*
 * Defines the callback contract through which wrapper operations report results and failures, plus
 * companion helpers that deliver them. Every helper, and each of the interface's default methods,
 * ends by passing a ResultTask or DispatchTask that carries the delegate and a payload to
 * SBCommonUtils.runOnMainThread. Plain results and failures go through postResult and postFailure,
 * which log before posting. Canceled and status-wrapped results instead build a JSONObject with a
 * status field and post a ResultTask directly.
 */
package io.gallero.sdk_wrapper.interfaces

import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.enums.SBResultStatus
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.utils.SBCommonUtils
import org.json.JSONArray
import org.json.JSONObject
import unnamed.DispatchTask
import unnamed.ResultTask

interface SBResultDelegate {

    companion object {
        /**
         * Keys used inside the JSON envelopes built below.
         */
        const val MESSAGE_KEY: String = "message"
        const val RESULT_KEY: String = "data"

        // MARK: Resolvers

        internal fun sendCanceledOnMainThread(resultDelegate: SBResultDelegate,  message: String? = null) {
            // The canceled payload holds only the status and, when a message is given, that
            // message under MESSAGE_KEY; a null message leaves the key out.
            val json = JSONObject().apply {
                put("status", SBResultStatus.CANCELED.toString())
                message?.let { msg -> put(MESSAGE_KEY, msg) }
            }
            SBCommonUtils.runOnMainThread(ResultTask(1, resultDelegate, json))
        }

        internal fun sendSuccessOnMainThread(resultDelegate: SBResultDelegate) {
            // Success carries no value, so it posts a null result down the same path as the other
            // results.
            postResult(resultDelegate, null)
        }

        internal fun sendFailureOnMainThread(failureResultDelegate: SBResultDelegate, error: Throwable) {
            // The Throwable is wrapped in SBWrapperError before posting, so delegates always
            // receive that type.
            postFailure(failureResultDelegate, SBWrapperError(error))
        }

        internal fun sendFailureOnMainThread(failureResultDelegate: SBResultDelegate, message: String?) {
            // A plain Throwable is built around the text, so a null message stays null inside the
            // wrapped error.
            postFailure(failureResultDelegate, SBWrapperError(Throwable(message)))
        }

        internal fun sendResultWithStatusOnMainThread(resultDelegate: SBResultDelegate, result: Any, metadata: JSONObject? = null) {
            LoggerProvider.getLogger().i(SBWrapper.loggerTag, "Resolve delegate: $resultDelegate with status and result: $result")
            // Unlike the plain result overloads, this wraps the result in an envelope with an OK
            // status and the value under RESULT_KEY; metadata is added only when non-null.
            val json = JSONObject().apply {
                put("status", SBResultStatus.OK.toString())
                put(RESULT_KEY, result)
                metadata?.let { meta -> put("metadata", meta) }
            }
            SBCommonUtils.runOnMainThread(ResultTask(0, resultDelegate, json))
        }

        internal fun sendResultOnMainThread(resultDelegate: SBResultDelegate, result: String) {
            postResult(resultDelegate, result)
        }

        internal fun sendResultOnMainThread(resultDelegate: SBResultDelegate, result: Boolean) {
            postResult(resultDelegate, result)
        }

        /**
         * The typed overloads limit callers to String, Boolean, JSONObject and JSONArray, yet all
         * of them end in the same untyped postResult.
         */
        internal fun sendResultOnMainThread(resultDelegate: SBResultDelegate, result: JSONObject) {
            postResult(resultDelegate, result)
        }
        internal fun sendResultOnMainThread(resultDelegate: SBResultDelegate, result: JSONArray) {
            postResult(resultDelegate, result)
        }

        private fun postResult(delegate: SBResultDelegate, result: Any?) {
            LoggerProvider.getLogger().i(SBWrapper.loggerTag, "Resolve delegate: $delegate with result: $result")
            SBCommonUtils.runOnMainThread(DispatchTask(25, delegate, result))
        }

        private fun postFailure (delegate: SBResultDelegate, ex: SBWrapperError) {
            LoggerProvider.getLogger().e(SBWrapper.loggerTag, "Send failure for delegate: $delegate with error: $ex")
            SBCommonUtils.runOnMainThread(DispatchTask(26, delegate, ex))
        }
    }

    fun onResolvePromise(result: Any?)

    fun onRejectPromise(error: SBWrapperError)

    /**
     * resolve bypasses the typed overloads and accepts any value, including null.
     */
    fun resolve(result: Any?) = postResult(this, result)

    fun reject(error: Throwable) = sendFailureOnMainThread(this, error)

    /**
     * Same effect as reject: with two arguments the call resolves to the companion's Throwable
     * overload, not to this method.
     */
    fun sendFailureOnMainThread(error: Throwable) = sendFailureOnMainThread(this, error)
}
