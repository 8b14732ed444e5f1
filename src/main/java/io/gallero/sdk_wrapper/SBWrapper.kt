package io.gallero.sdk_wrapper

import android.app.Application
import androidx.core.net.toFile
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.gallero.common.Result
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.licensing.Feature
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.barcode.operations.setup.SBBSdkConfiguration
import io.gallero.sdk_wrapper.barcode.operations.setup.applyHibernationDirectory
import io.gallero.sdk_wrapper.barcode.operations.setup.fromWrapperConfig
import io.gallero.sdk_wrapper.enums.SBSDKType
import io.gallero.sdk_wrapper.extensions.deserialize
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.utils.SBStorageUtils
import java.io.File
import java.util.concurrent.ExecutorService
import unnamed.FactorySupplier
import unnamed.LicenseManager

/**
 * State shared by the wrapper's operations: the application, the JSON parser, the worker pool, and
 * the gate that every operation runs through.
 */
object SBWrapper {
    const val loggerTag = "GalleroSDKWrapper"

    var application: Application? = null

    internal fun getSdkType(): SBSDKType = SBSDKType.BS

    val gson: Gson by lazy { (FactorySupplier(9).invoke() as GsonBuilder).create() }

    val threadPool: ExecutorService by lazy { FactorySupplier(10).invoke() as ExecutorService }

    /**
     * Runs function unless the licence (requiresLicense) or the barcode scanner feature
     * (requiresFeature) is not granted; then, and when function throws, the delegate gets the
     * failure and null is returned.
     */
    fun <T> runFunction(
        licenseInfo: LicenseInfo?,
        resultDelegate: SBResultDelegate,
        requiresLicense: Boolean = true,
        requiresFeature: Boolean = true,
        function: () -> T
    ): T? {
        return try {
            if ((requiresLicense && licenseInfo?.isValid != true) ||
                (requiresFeature && LicenseManager.sapManager()?.checkLicenseStatusSilently(Feature.BARCODE_SCANNER) != true)
            ) {
                SBResultDelegate.sendFailureOnMainThread(resultDelegate, Result.InvalidLicenseError())
                null
            } else {
                function()
            }
        } catch (throwable: Throwable) {
            SBResultDelegate.sendFailureOnMainThread(resultDelegate, throwable)
            null
        }
    }

    /**
     * Initializes the SDK from the wrapper's configuration JSON and lays out the wrapper's storage
     * under storageBaseDirectory, or under the app's files directory when none is given.
     */
    fun initializeSdk(application: Application, configuration: org.json.JSONObject) {
        this.application = application
        val sdkConfiguration = configuration.deserialize(SBBSdkConfiguration::class.java)
        GalleroBarcodeScannerSDKInitializer().fromWrapperConfig(sdkConfiguration).initialize(application)
        val baseDirectory = sdkConfiguration.storageBaseDirectoryUri?.toFile() ?: application.filesDir
        SBStorageUtils.baseNativeStorageDirectory = File(baseDirectory, SBStorageUtils.NATIVE_STORAGE_BASE_DIR)
        SBStorageUtils.baseWrapperDirectory = File(baseDirectory, SBStorageUtils.WRAPPER_STORAGE_BASE_DIR)
        sdkConfiguration.applyHibernationDirectory()
    }
}
