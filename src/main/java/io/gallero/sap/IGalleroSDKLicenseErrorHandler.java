package io.gallero.sap;

import io.gallero.sdk.licensing.Feature;
import io.gallero.sdk.licensing.LicenseStatus;

public interface IGalleroSDKLicenseErrorHandler {
    /**
     * Called with the license status, the affected feature and a reason text.
     */
    void handleLicenseStatusError(LicenseStatus licenseStatus, Feature feature, String reason);
}
