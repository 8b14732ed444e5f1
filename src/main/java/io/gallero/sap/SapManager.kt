package io.gallero.sap

import android.content.Context
import android.text.TextUtils
import io.gallero.sdk.licensing.Feature
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk.licensing.LicenseStatus
import java.nio.charset.Charset

class SapManager {
    /** Checks whether the given feature is enabled. */
    private external fun enabled(f: Feature): Boolean

    /** Passes the license data to the native layer.
     * @param context Application context.
     * @param license Null-terminated license data.
     * */
    private external fun install(context: Any?, license: ByteArray)

    /** Returns License Information object for details about the active license.
     * @See [LicenseInfo]
     */
    external fun getLicenseInfo(): LicenseInfo

    /** Set the custom handler in order to catch license errors. */
    private external fun setLicenseFailureHandler(handler: SDKLicenseErrorHandler)

    /** Retrieve the current active state of the SDK instance.
     * @return TRUE if the SDK is in an active state, FALSE otherwise.
     * */
    private external fun active(): Boolean

    /** Handler notified of license errors. */
    @JvmField
    var errorHandler: SDKLicenseErrorHandler = object : SDKLicenseErrorHandler {
        override fun handle(status: LicenseStatus, feature: Feature, errorMessage: String) {
            // License errors are ignored until a custom handler is set.
        }
    }

    /**
     * Checks whether the feature is supported by the license and notifies the error handler if not.
     */
    fun checkLicenseStatus(feature: Feature): Boolean {
        val licenseInfo = getLicenseInfo()
        // Both must hold: the status counts as valid (okay or trial) and the native layer reports
        // the feature enabled.
        val ok = licenseInfo.isValid && enabled(feature)
        if(ok){
            return ok
        }

        // The handler runs only on failure, with the license's own status and message rather than
        // one built here.
        with(licenseInfo) {
            errorHandler.handle(status, feature, licenseStatusMessage)
        }

        return ok
    }

    /**
     * Same test as checkLicenseStatus, but the error handler is never called.
     */
    fun checkLicenseStatusSilently(feature: Feature): Boolean {
        return getLicenseInfo().isValid && enabled(feature)
    }

    fun install(context: Context?, licenseStr: String) {
        // An empty license skips the native install, but the failure handler below is still
        // registered.
        if (!TextUtils.isEmpty(licenseStr)) {
            // Add an extra '\0' character to properly handle the license string as a null-terminated string:
            val zeroTerminatedLicenseStr = licenseStr + '\u0000'
            // ASCII gives one byte per character, so the appended zero is a single terminating
            // byte; characters outside ASCII do not survive as written.
            val license = zeroTerminatedLicenseStr.toByteArray(Charset.forName("ASCII"))
            install(context, license)
        }
        setLicenseFailureHandler(errorHandler)
    }

    /**
     * Set the custom handler in order to catch license errors.
     * */
    fun setLicenseErrorHandler(licenseErrorHandler: SDKLicenseErrorHandler) {
        // Stored in the field too, so a later install() registers this handler and not the default
        // one.
        errorHandler = licenseErrorHandler
        setLicenseFailureHandler(licenseErrorHandler)
    }

    /**
     * Retrieve the current active state of the SDK instance.
     * */
    fun isLicenseActive(): Boolean = active()

}
