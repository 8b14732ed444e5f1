/*
 * Offers a license-info query that passes the license and result delegate to SBWrapper.runFunction
 * with a TaskRunner built from them.
 */
package io.gallero.sdk_wrapper.operations.license

import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import unnamed.TaskRunner

object SBLicenseOperations {
    fun getLicenseInfo(
        licenseInfo: LicenseInfo,
        resultDelegate: SBResultDelegate
    ): Unit? {
        // Both boolean flags are false, and runFunction's result is returned.
        return SBWrapper.runFunction(licenseInfo, resultDelegate, false, false, TaskRunner(15, resultDelegate, licenseInfo))
    }
}
