/*
 * Launches a screen through an ActivityResultContract and routes the outcome to an
 * SBResultDelegate. A subclass supplies the configuration and handles the parsed result.
 * createIntentAndStartActivity starts the activity with requestCode, and the caller must pass the
 * matching onActivityResult values to handleActivityResult, which parses them with the same
 * contract. A cancellation is reported as canceled, and any other parsing or handling error is
 * reported as a failure, both on the main thread.
 */
package io.gallero.sdk_wrapper.rtuui

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.common.Result
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONException
import org.json.JSONObject

internal abstract class SBRtuUiBase<ConfigurationType, ResultType>(
    wrapperConfiguration: JSONObject,
    protected val resultDelegate: SBResultDelegate,
    private val resultContract: ActivityResultContract<ConfigurationType, Result<ResultType>>,
    val requestCode: Int,
    private val screenName: String? = null,
) {
    init {
        // The screen name is written into the caller's own JSON object, so the key is present
        // there after construction; without a name the object is left as it was.
        if (screenName != null) {
            wrapperConfiguration.put(RTU_CONFIGURATION_SCREEN_KEY, screenName)
        }
        val loggerTag = SBWrapper.loggerTag
        LoggerProvider.getLogger().i(loggerTag, "${this::class.java.simpleName} is initialized")
    }

    companion object {
        const val RTU_CONFIGURATION_SCREEN_KEY = "screen"
    }

    abstract val configuration: ConfigurationType

    @Throws(JSONException::class)
    abstract fun handleSuccessResult(result: ResultType)

    fun handleFailureResult(error: Throwable? = null) {
        if (error != null) {
            SBResultDelegate.sendFailureOnMainThread(resultDelegate, error)
        } else {
            // Without an error, the message names the screen, and it reads "null" when no
            // screenName was given.
            SBResultDelegate.sendFailureOnMainThread(resultDelegate, "Cannot parse $screenName result")
        }
    }

    fun createIntentAndStartActivity(activity: Activity) {
        activity.startActivityForResult(
            resultContract.createIntent(activity, configuration),
            requestCode,
        )
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        try {
            handleSuccessResult(resultContract.parseResult(resultCode, data).getOrThrow())
        } catch (e: Throwable) {
            // Errors from parsing as well as from handling the result are reported to the delegate
            when (e) {
                is Result.OperationCanceledError ->
                    SBResultDelegate.sendCanceledOnMainThread(resultDelegate, "Result code: $resultCode")

                else ->
                    handleFailureResult(e)
            }
        }
    }
}
