package io.gallero.sap

import io.gallero.sdk.licensing.Feature
import io.gallero.sdk.licensing.LicenseStatus

/**
 * Implementations receive the license status, the checked feature and the license's message.
 */
interface SDKLicenseErrorHandler {
    // Ignores license errors unless an implementation overrides it.
    fun handle(status: LicenseStatus, feature: Feature, errorMessage: String) {
    }
}
