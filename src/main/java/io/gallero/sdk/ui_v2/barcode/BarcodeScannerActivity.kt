package io.gallero.sdk.ui_v2.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.compose.runtime.Composable
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.gallero.common.Result
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDK
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeScannerActivity
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult

import java.lang.ref.WeakReference
import java.util.Objects

import unnamed.ExperimentalApi
import unnamed.LicenseManager
import unnamed.TerminateCondition
import unnamed.ScanEvent

class BarcodeScannerActivity : BaseBarcodeScannerActivity() {

    override var resultsRepository: ResultRepository<BarcodeScannerUiResultInternal>? = null
    /**
     * Weakly held. forceClose and submitCurrentResult do nothing while it is unset or cleared.
     */
    var forceCloseCallback: WeakReference<ScanEvent?> = WeakReference(null)

    override val createView: @Composable (@Composable () -> Unit) -> Unit = { content -> content() }

    private val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun getTerminateCondition(): TerminateCondition = terminateCondition

    override fun forceClose() {
        forceCloseCallback.get()?.forceClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base has already finished with 502 when the SDK is not initialized: there is no SDK to ask.
        if (terminateCondition.terminateOnCreate()) return

        // Until this runs, getResultsRepository returns null. Objects.requireNonNull throws if
        // applicationContext is null.
        resultsRepository =
            GalleroBarcodeScannerSDK(Objects.requireNonNull(applicationContext))
                .resultRepositoryForClass(BarcodeScannerUiResultInternal::class.java)
    }

    override fun submitCurrentResult() {
        forceCloseCallback.get()?.submitCurrentResult()
    }

    class ResultContract :
        BaseBarcodeScannerActivity.InternalResultContract<Result<BarcodeScannerUiResult>>(BarcodeScannerActivity::class.java) {
        override fun instantiateResult(
            resultCode: Int,
            result: BarcodeScannerUiResult?,
            error: Result.Failure?
        ): Result<BarcodeScannerUiResult> {
            // Success needs both RESULT_OK and a non-null result. Otherwise the given error is
            // returned, or UnknownError when there is none, including RESULT_OK without a result.
            return if (resultCode == Activity.RESULT_OK && result != null) Result.Success(result)
            else error ?: Result.UnknownError("No result available")
        }

        /**
         * Falls back to LicenseManager.appContext. If neither context exists, the error is logged
         * and null is returned.
         */
        override val resultsRepository: ResultRepository<BarcodeScannerUiResultInternal>? get() {
            (appContext ?: LicenseManager.context).let { context ->
                if (context == null) {
                    Log.e("GalleroSDK", "Gallero SDK is not initialized. Please use GalleroSDKInitializer or BarcodeGalleroSDKInitializer for the first SDK initialization.")
                    return null
                }

                return GalleroBarcodeScannerSDK(context)
                    .resultRepositoryForClass(BarcodeScannerUiResultInternal::class.java)
            }
        }
    }

    companion object {
        /**
         * Extract the scanning result from the activity result intent
         */
        @JvmStatic
        fun extractResult(resultCode: Int, data: Intent?): Result<BarcodeScannerUiResult> {
            // A new ResultContract is built on every call.
            return ResultContract().parseResult(resultCode, data)
        }

        /**
         * Start the force close action for opened Barcode Scanner activity
         * @param context The context to send the force close intent.
         * @param keepResult Specifies if the result from previous scanning steps should be kept and returned as a result.
         */
        @JvmStatic
        fun forceClose(context: Context, keepResult: Boolean = false) {
            // The action is the prefix plus the class name, so whatever receives it must build the
            // same string.
            Intent("GALLERO_RTU_UI_ACTION_FORCE_CLOSE" + "BarcodeScannerActivity").apply {
                putExtra("GALLERO_RTU_UI_FORCE_CLOSE_KEEP_RESULT_ARG", keepResult)
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
            }.also {
                LocalBroadcastManager.getInstance(context).sendBroadcast(it)
            }
        }

        /**
         * Creates intent for starting the Gallero SDK Barcode Scanner activity.
         * @param context A context from which to create an intent.
         * @param scannerConfiguration Barcode Scanner configuration data.
         * @return Specifies the explicit intent to start the Barcode Scanner UI activity.
         */
        @ExperimentalApi
        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: BarcodeScannerScreenConfiguration
        ): Intent {
            return BaseBarcodeScannerActivity.newIntentInternal(
                context,
                BarcodeScannerActivity::class.java,
                scannerConfiguration
            )
        }
    }
}
