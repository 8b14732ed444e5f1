/*
 * Hosts the barcode scanner screen and the contract that launches it and reads back its outcome.
 * createIntent records the calling context and builds the intent through newIntentInternal.
 * newIntentInternal stores the configuration in a bundle after detaching the item mapper and
 * recording only its class. create() rebuilds that mapper with its no-argument constructor, checks
 * the licence and then shows the Compose content. On success the activity stores its result in a
 * repository and returns only the entry's id, which parseResult uses to fetch and erase the result
 * before passing it, with any failure, to instantiateResult.
 */
package io.gallero.sdk.ui_v2.barcode.common

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import io.gallero.common.Result
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui_v2.barcode.common.mappers.toInternal
import io.gallero.sdk.ui_v2.barcode.common.mappers.toV2
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeItemMapper
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import io.gallero.sdk.ui_v2.barcode.configuration.SingleScanningMode
import io.gallero.sdk.licensing.Feature
import unnamed.BaseRtuScreenActivity
import unnamed.LicenseManager
import unnamed.failureOf

abstract class BaseBarcodeScannerActivity : BaseRtuScreenActivity() {

    abstract override fun forceClose()

    abstract val createView: @Composable (@Composable () -> Unit) -> Unit

    abstract class InternalResultContract<R : Result<out BarcodeScannerUiResult>>(
        private val activityClass: Class<*>
    ) : ActivityResultContract<BarcodeScannerScreenConfiguration, R>() {

        /**
         * Set to the context passed to each createIntent call; stays null until the contract has
         * built an intent.
         */
        var appContext: Context? = null

        abstract val resultsRepository: ResultRepository<BarcodeScannerUiResultInternal>?

        override fun createIntent(
            context: Context,
            input: BarcodeScannerScreenConfiguration
        ): Intent {
            appContext = context
            return newIntentInternal(context, activityClass, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            // Only a RESULT_OK reply is searched for a result id, so a cancelled reply or a
            // missing extra ends with a null result.
            val scanningRef = if (resultCode == Activity.RESULT_OK) {
                intent?.getStringExtra(EXTRA_KEY_RTU_RESULT)
            } else {
                null
            }
            val barcodeScanningResult = if (
                resultCode == Activity.RESULT_OK &&
                intent != null &&
                scanningRef != null
            ) {
                // Fetching erases the stored entry, so an id gives back its result only once; a
                // null repository also gives a null result.
                resultsRepository?.getResultAndErase(scanningRef)
            } else {
                null
            }
            // The failure is read whatever the result code is, so a reply that is not OK can still
            // report an error.
            val failure = intent?.let { it.failureOf() }

            return instantiateResult(
                resultCode = resultCode,
                result = barcodeScanningResult?.toV2(),
                error = failure
            )
        }

        /**
         * Subclasses build R from the raw result code, the converted result (null when nothing was
         * fetched) and the failure, if any.
         */
        abstract fun instantiateResult(
            resultCode: Int,
            result: BarcodeScannerUiResult?,
            error: Result.Failure?
        ): R
    }

    companion object {
        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: BarcodeScannerScreenConfiguration
        ): Intent {
            val intent = Intent(context, activityClass)
            val configurationBundle = Bundle()
            val useCase = scannerConfiguration.useCase

            // The item mapper is passed by class and removed from the parcelled configuration;
            // create() instantiates it again.
            if (useCase is MultipleScanningMode) {
                // With no mapping, nothing is stored under the mapper key, so create() reads a
                // null class and sets no mapper.
                useCase.barcodeInfoMapping?.let { barcodeInfoMapping ->
                    val barcodeItemMapper = barcodeInfoMapping.barcodeItemMapper
                    configurationBundle.putSerializable(
                        KEY_BARCODE_ITEM_MAPPER,
                        barcodeItemMapper?.javaClass
                    )
                }
                // Setting the mapper to null changes the configuration object the caller passed
                // in, so after launch its mapping no longer holds the mapper.
                useCase.barcodeInfoMapping?.barcodeItemMapper = null
            } else if (useCase is SingleScanningMode) {
                useCase.barcodeInfoMapping?.let { barcodeInfoMapping ->
                    val barcodeItemMapper = barcodeInfoMapping.barcodeItemMapper
                    configurationBundle.putSerializable(
                        KEY_BARCODE_ITEM_MAPPER,
                        barcodeItemMapper?.javaClass
                    )
                }
                useCase.barcodeInfoMapping?.barcodeItemMapper = null
            }
            // The configuration goes into a nested bundle under the same key that is used for the
            // outer extra, and create() reads it back in that shape.
            configurationBundle.putParcelable(CUSTOM_CONFIGURATION, scannerConfiguration)
            intent.putExtra(CUSTOM_CONFIGURATION, configurationBundle)
            return intent
        }
    }

    /**
     * The result itself stays in the repository and the intent carries only its id; a null
     * repository leaves the extra null, which parseResult treats as no result.
     */
    private fun buildResultIntent(barcodeScanningResult: BarcodeScannerUiResult): Intent {
        val resultWrapper = resultsRepository?.addResult(barcodeScanningResult.toInternal())
        return Intent().apply {
            putExtra(EXTRA_KEY_RTU_RESULT, resultWrapper?.resultId)
        }
    }

    /**
     * The result is set before finish() so that the caller receives RESULT_OK together with the id
     * intent.
     */
    fun finishWithResult(barcodeScanningResult: BarcodeScannerUiResult) {
        returnSuccessResult(barcodeScanningResult)
        finish()
    }

    /**
     * buildResultIntent adds results here; parseResult can find them only if the contract's
     * repository holds the same entries.
     */
    abstract var resultsRepository: ResultRepository<BarcodeScannerUiResultInternal>?

    /** The configuration create() read from the intent; the screen content shows it. */
    var configuration: BarcodeScannerScreenConfiguration = BarcodeScannerScreenConfiguration()

    private fun returnSuccessResult(barcodeScanningResult: BarcodeScannerUiResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(barcodeScanningResult))
    }

    @Suppress("Deprecation")
    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The base class calls create(), which invokes super.onCreate itself
        performOnCreate(savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {
        var parcelable: BarcodeScannerScreenConfiguration? = null
        intent.getBundleExtra(CUSTOM_CONFIGURATION)?.apply {
            parcelable = this.getParcelable(CUSTOM_CONFIGURATION)
            val mapperClass = getSerializable(KEY_BARCODE_ITEM_MAPPER) as Class<*>?

            if (parcelable?.useCase is MultipleScanningMode) {
                val useCase = parcelable?.useCase as MultipleScanningMode
                // The mapper class is rebuilt through its no-argument constructor; a class without
                // one makes getDeclaredConstructor throw.
                useCase.barcodeInfoMapping?.barcodeItemMapper =
                    mapperClass?.getDeclaredConstructor()
                        ?.newInstance() as BarcodeItemMapper?
            } else if (parcelable?.useCase is SingleScanningMode) {
                val useCase = parcelable?.useCase as SingleScanningMode
                useCase.barcodeInfoMapping?.barcodeItemMapper =
                    mapperClass?.getDeclaredConstructor()
                        ?.newInstance() as BarcodeItemMapper?
            }
        }
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // When the intent held no configuration, the default configuration created with the field
        // is kept.
        parcelable?.let { configuration = it }
        // The screen shows only under a licence that holds the barcode scanner feature.
        if (!LicenseManager.sapManager().checkLicenseStatus(Feature.BARCODE_SCANNER)) {
            // Returning here skips setContent, so no scanner UI is built.
            cancelWithInvalidLicense()
            return
        }
        setContent {
            ComposableViewHost {
                createView {
                    // With no parcelled configuration, the screen falls back to multiple scanning
                    // mode and a visible back button.
                    ProvideBarcodeUseCase(
                        useCase = parcelable?.useCase ?: MultipleScanningMode(),
                        backButtonPresent = parcelable?.topBar?.cancelButton?.visible ?: true
                    ) {
                        ArActivityContent()
                    }
                }
            }
        }
    }
}
