package io.gallero.sdk_wrapper.barcode.operations.setup

import android.app.Application

import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate

import org.json.JSONObject

import unnamed.DispatchRunnable3

object SBBSetupOperations {
    @JvmStatic
    fun cleanup(resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        // After the license check passes, the barcode file storage and the wrapper's storage are
        // emptied on the wrapper's thread pool, which then resolves with null.
        SBWrapper.runFunction(licenseInfo, resultDelegate) {
            SBWrapper.threadPool.execute(DispatchRunnable3(resultDelegate, 3))
        }
    }

    @JvmStatic
    fun initializeSdk(application: Application, configurationAsJSON: JSONObject, resultDelegate: SBResultDelegate): Unit? {
        // Skips the license and feature checks and passes null license info.
        return SBWrapper.runFunction(
            null,
            resultDelegate = resultDelegate,
            requiresLicense = false,
            requiresFeature = false
        ) {
            SBWrapper.initializeSdk(application, configurationAsJSON)
            // Resolves only after initialization returns. If initialization throws, resolve is
            // never called.
            resultDelegate.resolve(null)
        }
    }
}
