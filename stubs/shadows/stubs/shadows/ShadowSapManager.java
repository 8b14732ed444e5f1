// Stand-in for the native licence checks of io.gallero.sap.SapManager (the SDK's native library
// is not available). It always refuses: no key gives FAILURE_NOT_SET, any installed key
// FAILURE_CORRUPTED; the licence is never valid nor active and no feature is enabled. It never
// grants OKAY or TRIAL. Like the native library, it keeps one state for the whole process.
package stubs.shadows;

import io.gallero.sap.SDKLicenseErrorHandler;
import io.gallero.sap.SapManager;
import io.gallero.sdk.licensing.DeviceDeregistrationError;
import io.gallero.sdk.licensing.Feature;
import io.gallero.sdk.licensing.LicenseInfo;
import io.gallero.sdk.licensing.LicenseStatus;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(SapManager.class)
public class ShadowSapManager {

    /** The installed key without its terminating zero byte, or null when none was installed. */
    private static String installedKey;

    private static SDKLicenseErrorHandler failureHandler;

    @Implementation
    protected void install(Object context, byte[] license) {
        int length = license.length;
        while (length > 0 && license[length - 1] == 0) {
            length--;
        }
        installedKey = new String(license, 0, length, StandardCharsets.US_ASCII);
    }

    @Implementation
    protected LicenseInfo getLicenseInfo() {
        return refusal();
    }

    @Implementation
    protected boolean enabled(Feature feature) {
        return false;
    }

    @Implementation
    protected boolean active() {
        return false;
    }

    @Implementation
    protected void setLicenseFailureHandler(SDKLicenseErrorHandler handler) {
        failureHandler = handler;
    }

    /**
     * For the other stand-ins, where the native library checks a feature before it works: the
     * check fails, the failure handler set last hears of it, and the answer is false.
     */
    public static boolean checkFeature(Feature feature) {
        LicenseInfo info = refusal();
        if (failureHandler != null) {
            failureHandler.handle(info.getStatus(), feature, info.getLicenseStatusMessage());
        }
        return false;
    }

    @Resetter
    public static void reset() {
        installedKey = null;
        failureHandler = null;
    }

    private static LicenseInfo refusal() {
        LicenseStatus status;
        String message;
        if (installedKey == null) {
            status = LicenseStatus.FAILURE_NOT_SET;
            message = "No license key was set.";
        } else {
            status = LicenseStatus.FAILURE_CORRUPTED;
            message = "The license key is corrupted.";
        }
        return new LicenseInfo(
                status,
                false,
                message,
                0.0,
                "",
                message,
                false,
                installedKey == null ? "" : installedKey,
                null,
                0.0,
                Collections.<DeviceDeregistrationError>emptyList());
    }
}
