/*
 * Forwards mock camera requests: once SBBWrapper.getLicenseInfoOrReject yields licence info, the
 * untouched JSON arguments and the delegate go to SBMock.camera, and a null licence ends the call.
 */
package io.gallero.sdk_wrapper.barcode.operations.mock

import io.gallero.sdk_wrapper.barcode.SBBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.mock.SBMock

import org.json.JSONObject

object SBBMock {
    @JvmStatic
    fun camera(argsAsJson: JSONObject, resultDelegate: SBResultDelegate) {
        val licenseInfo = SBBWrapper.getLicenseInfoOrReject(resultDelegate) ?: return
        SBMock.camera(licenseInfo, argsAsJson, resultDelegate)
    }
}
