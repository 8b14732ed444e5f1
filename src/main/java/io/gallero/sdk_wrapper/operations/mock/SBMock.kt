/*
 * Starts a mock-camera operation by wrapping the JSON arguments in an ImageRefBridgeTask and
 * passing it to SBWrapper.runFunction.
 */
package io.gallero.sdk_wrapper.operations.mock

import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.json.JSONObject
import unnamed.ImageRefBridgeTask

object SBMock {
    fun camera(
        licenseInfo: LicenseInfo,
        argsAsJson: JSONObject,
        resultDelegate: SBResultDelegate
    ) {
        // Unlike getLicenseInfo, this discards the value runFunction returns.
        SBWrapper.runFunction(licenseInfo, resultDelegate, false, false, ImageRefBridgeTask(11, resultDelegate, argsAsJson))
    }
}
