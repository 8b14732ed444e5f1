/*
 * Fetches licence info through SBBWrapper.getLicenseInfoOrReject and returns early on null;
 * otherwise it passes the licence and the delegate to SBLicenseOperations.getLicenseInfo.
 */
package io.gallero.sdk_wrapper.barcode.operations.license

import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.license.SBLicenseOperations

object SBBLicenseOperations {
    @JvmStatic
    fun getLicenseInfo(resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBLicenseOperations.getLicenseInfo(licenseInfo, resultDelegate)
    }
}
